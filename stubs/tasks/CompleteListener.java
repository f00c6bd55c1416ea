package tasks;

/**
 * Stand-in for the Play in-app review library's completion listener (the Play Store's review service is not here).
 */
public interface CompleteListener {
    void onComplete(PlayTask task);
}
