package fullscreen;

/**
 * Stand-in for the ads SDK's full-screen ad (the SDK is not served here).
 */
public class FullScreenAd {
}
