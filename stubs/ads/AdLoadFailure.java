package ads;

/**
 * Stand-in for the ads SDK's load error (the SDK is not served here).
 */
public class AdLoadFailure {
    public final String message;

    public AdLoadFailure(String message) {
        this.message = message;
    }
}
