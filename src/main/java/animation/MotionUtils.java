/*
 * Gathers shared easing curves and two helpers that turn an animation fraction into a value
 * between two ends.
 */
package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import mathops.FloatOps;

public final class MotionUtils {
    /**
     * Single shared instances of the standard curves, so callers can reuse them instead of
     * creating new ones.
     */
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final FastOutSlowInInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    // Returns startValue below startFraction and endValue above endFraction; in between, interpolates by the position of fraction in [startFraction, endFraction].
    public static float clampedLerp(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        // startFraction must be below endFraction, or the fraction divides by zero.
        return fraction < startFraction ? startValue : fraction > endFraction ? endValue : FloatOps.interpolate(endValue, startValue, (fraction - startFraction) / (endFraction - startFraction), startValue);
    }

    /**
     * Scales the span by the fraction, rounds it, and then adds the start, so fraction 0 gives
     * startValue and 1 gives endValue. For example, lerpInt(10, 20, 0.26) = round(2.6) + 10 = 13.
     * Fractions outside 0..1 extend the line past either end.
     */
    public static int lerpInt(int startValue, int endValue, float fraction) {
        return Math.round(fraction * (endValue - startValue)) + startValue;
    }
}
