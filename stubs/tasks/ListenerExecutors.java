package tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Play in-app review library's executors (the Play Store's review service is not here): DEFAULT
 * runs listeners on the main thread.
 */
public final class ListenerExecutors {
    public static final ListenerExecutor DEFAULT = new Handler(Looper.getMainLooper())::post;

    private ListenerExecutors() {
    }
}
