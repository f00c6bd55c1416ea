package app.passwords.actions;

import android.util.Log;

import ads.AdLoadFailure;

import eu.soltevo.passwordGenerator.MainActivity;

import fullscreen.FullScreenAd;

import refs.ObjectHolder;

/**
 * Keeps the latest loaded full-screen ad in adHolder, or null after a failed load.
 */
public final class AdLoadCallback extends androidx.activity.result.c_2 {
    public final MainActivity activity;
    public final ObjectHolder<FullScreenAd> adHolder;

    public AdLoadCallback(MainActivity mainActivity, ObjectHolder<FullScreenAd> adHolder) {
        this.activity = mainActivity;
        this.adHolder = adHolder;
    }

    @Override
    public final void h(AdLoadFailure failure) {
        Log.d(this.activity.TAG, (String) failure.message);
        // Clears the holder so a stale ad from an earlier load is not shown.
        this.adHolder.value = null;
    }

    @Override
    public final void k(Object obj) {
        FullScreenAd ad = (FullScreenAd) obj;
        Log.d(this.activity.TAG, "Ad was loaded.");
        this.adHolder.value = ad;
    }
}
