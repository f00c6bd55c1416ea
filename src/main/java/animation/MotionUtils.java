package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import mathops.FloatOps;

public final class MotionUtils {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final FastOutSlowInInterpolator ARGB_EVALUATOR_INSTANCE = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator cubicInterpolator = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator fastInterpolator = new LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    // Returns f below f3 and f2 above f4; in between, interpolates by the position of f5 in [f3, f4].
    public static float clampedLerp(float f, float f2, float f3, float f4, float f5) {
        // f3 must be below f4, or the fraction divides by zero.
        return f5 < f3 ? f : f5 > f4 ? f2 : FloatOps.interpolate(f2, f, (f5 - f3) / (f4 - f3), f);
    }

    /**
     * Rounds the scaled difference before adding: lerpInt(10, 20, 0.25f) gives 10 + round(2.5) =
     * 13.
     */
    public static int lerpInt(int i, int i2, float f) {
        return Math.round(f * (i2 - i)) + i;
    }
}
