package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play in-app review task (the Play Store's review service is not here): completed once by its
 * CompletionSource, it hands itself to each listener that waits for it.
 */
public class PlayTask {
    public final List<ListenerEntry<?>> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * This stub throws IllegalStateException for a failed task, where the Play library throws
     * RuntimeExecutionException.
     */
    public synchronized Object getResult() {
        if (!isSuccessful()) {
            throw new IllegalStateException("Task is not successful", exception);
        }
        return result;
    }

    public synchronized void complete(Object result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.result = result;
        this.exception = exception;
        notifyListeners();
    }

    /** Runs the waiting listeners, each on its executor, once the task is complete. */
    public synchronized void notifyListeners() {
        if (!complete) {
            return;
        }
        for (ListenerEntry<?> entry : listeners) {
            entry.executor.execute(() -> entry.listener.onComplete(this));
        }
        listeners.clear();
    }
}
