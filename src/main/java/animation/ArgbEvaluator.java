/*
 * Blends two packed ARGB colours for an animator: each colour is split into four 0–255 channels
 * scaled to 0..1, the colour channels are decoded to linear light, and each channel is blended by
 * the fraction with FloatOps.interpolate. The results are then re-encoded and packed back into one
 * int. A single shared instance is enough because evaluate keeps no state between calls.
 */
package animation;

import android.animation.TypeEvaluator;

import mathops.FloatOps;

public final class ArgbEvaluator implements TypeEvaluator {
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    // Colour channels are blended in linear space (gamma 2.2); alpha is blended as is.
    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float f, Object obj, Object obj2) {
        // Both endpoints must be boxed Integers; any other type throws ClassCastException, and
        // null throws on unboxing.
        int intValue = ((Integer) obj).intValue();
        int intValue2 = ((Integer) obj2).intValue();
        float f2 = 255;
        // The & 255 mask drops the sign bits that >> copies down, so opaque colours give alpha 1,
        // not a negative value.
        float startAlpha = ((intValue >> 24) & 255) / f2;
        float pow2 = (float) Math.pow(((intValue >> 16) & 255) / f2, 2.2d);
        float pow3 = (float) Math.pow(((intValue >> 8) & 255) / f2, 2.2d);
        float pow4 = (float) Math.pow(((intValue >> 0) & 255) / f2, 2.2d);
        float pow5 = (float) Math.pow(((intValue2 >> 16) & 255) / f2, 2.2d);
        float pow6 = (float) Math.pow(((intValue2 >> 8) & 255) / f2, 2.2d);
        float pow7 = (float) Math.pow(((intValue2 >> 0) & 255) / f2, 2.2d);
        float a = FloatOps.interpolate(((intValue2 >> 24) & 255) / f2, startAlpha, f, startAlpha);
        float a2 = FloatOps.interpolate(pow5, pow2, f, pow2);
        float a3 = FloatOps.interpolate(pow6, pow3, f, pow3);
        float a4 = FloatOps.interpolate(pow7, pow4, f, pow4);
        // The exponent 1/2.2 undoes the decode step, so a linear 0.5 comes back as 0.5^(1/2.2) ≈
        // 0.73, which rounds to channel 186. Each rounded channel is shifted into its byte and the
        // four are OR-ed together.
        return Integer.valueOf((Math.round(((float) Math.pow(a4, 0.45454545454545453d)) * 255.0f) << 0) | (Math.round(a * 255.0f) << 24) | (Math.round(((float) Math.pow(a2, 0.45454545454545453d)) * 255.0f) << 16) | (Math.round(((float) Math.pow(a3, 0.45454545454545453d)) * 255.0f) << 8));
    }
}
