package initialization;

/**
 * Stand-in for the ads SDK's start-up listener (the SDK is not served here).
 */
public interface InitListener {
    void onResult(InitStatus status);
}
