package completion;

import tasks.PlayTask;

/**
 * Stand-in for the Play in-app review library's task completion source (the Play Store's review service is not here).
 */
public class CompletionSource {
    public final PlayTask task = new PlayTask();

    public void setResult(Object result) {
        task.complete(result, null);
    }
}
