package tasks;

/**
 * Stand-in for the Play in-app review library's listener registration (the Play Store's review service is not here).
 */
public class ListenerEntry<L extends CompleteListener> {
    public final ListenerExecutor executor;
    public final L listener;

    public ListenerEntry(ListenerExecutor executor, L listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
