package fullscreen;

import ads.AdLoadFailure;

/**
 * Stand-in for the ads SDK's full-screen ad load callback (the SDK is not served here).
 */
public abstract class FullScreenAdLoadCallback {
    public abstract void onAdFailedToLoad(AdLoadFailure failure);

    public abstract void onAdLoaded(Object ad);
}
