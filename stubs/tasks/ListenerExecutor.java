package tasks;

/**
 * Stand-in for the Play in-app review library's listener executor (the Play Store's review service is not here).
 */
public interface ListenerExecutor {
    void execute(Runnable runnable);
}
