/*
 * Receives the outcome of a full-screen ad load and records it in a Ref holder owned by the
 * caller: the loaded ad on success, null on failure, logging under the activity's tag either way.
 */
package app.passwords.actions;

import android.util.Log;

import ads.AdLoadFailure;

import eu.soltevo.passwordGenerator.MainActivity;

import fullscreen.FullScreenAd;
import fullscreen.FullScreenAdLoadCallback;

import kotlin.jvm.internal.Ref;

public final class AdLoadCallback extends FullScreenAdLoadCallback {
    public final MainActivity activity;
    /**
     * Mutable cell shared with whoever started the load; this callback writes it once per load
     * result.
     */
    public final Ref.ObjectRef<FullScreenAd> adHolder;

    public AdLoadCallback(MainActivity mainActivity, Ref.ObjectRef<FullScreenAd> adHolder) {
        this.activity = mainActivity;
        this.adHolder = adHolder;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadFailure failure) {
        Log.d(this.activity.TAG, failure.message);
        // Clearing the holder means a failed load also discards any ad stored by an earlier
        // successful load.
        this.adHolder.element = null;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        FullScreenAd ad = (FullScreenAd) obj;
        Log.d(this.activity.TAG, "Ad was loaded.");
        this.adHolder.element = ad;
    }
}
