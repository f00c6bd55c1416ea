package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ads SDK's banner view (the SDK is not served here): a loaded banner shows a
 * plain grey box with a word in it.
 */
public class AdView extends TextView {
    public boolean loaded;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void loadAd(Context context) {
        // Nothing is fetched, unlike the SDK's AdView, which requests an ad.
        loaded = true;
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("Ad");
    }
}
