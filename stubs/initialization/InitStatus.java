package initialization;

/**
 * Stand-in for the ads SDK's start-up status (the SDK is not served here).
 */
public class InitStatus {
    public final boolean ready;

    public InitStatus(boolean ready) {
        this.ready = ready;
    }
}
