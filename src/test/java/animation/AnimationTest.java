/*
 * Tests the animation helpers under Robolectric, so that real Android View and FrameLayout objects
 * work on the JVM. It checks that the colour evaluator blends in linear space, and that the
 * children-alpha property writes to and reads from the child views. It also checks that the lerp
 * helpers round and clamp as expected.
 */
package animation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationTest {
    @Test
    public void argbEvaluatorBlendsInLinearSpace() {
        // Black to white at 0.5 blends to linear 0.5, which is 0.5^(1/2.2) * 255 = 186 = 0xba.
        assertEquals(0xffbababa, (int) (Integer) ArgbEvaluator.INSTANCE.evaluate(0.5f, 0xff000000, 0xffffffff));
    }

    @Test
    public void childrenAlphaPropertySetsChildren() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(group.getContext());
        group.addView(child);
        // A new child has alpha 1, so get reads 1 before any set.
        assertEquals(1f, (Float) ChildrenAlphaProperty.INSTANCE.get(group), 0f);
        // Setting the group's property must reach the child view, and get then reads the same
        // value back.
        ChildrenAlphaProperty.INSTANCE.set(group, 0.25f);
        assertEquals(0.25f, child.getAlpha(), 0f);
        assertEquals(0.25f, (Float) ChildrenAlphaProperty.INSTANCE.get(group), 0f);
    }

    @Test
    public void motionUtilsInterpolates() {
        // 10 + (20 - 10) * 0.25 = 12.5, and the expected 13 shows the result is rounded, not
        // truncated.
        assertEquals(13, MotionUtils.lerpInt(10, 20, 0.25f));
        assertEquals(15f, MotionUtils.clampedLerp(10f, 20f, 0f, 1f, 0.5f), 0f);
        // A fraction outside 0 to 1 is clamped, so -1 gives the start 10 and 2 gives the end 20.
        assertEquals(10f, MotionUtils.clampedLerp(10f, 20f, 0f, 1f, -1f), 0f);
        assertEquals(20f, MotionUtils.clampedLerp(10f, 20f, 0f, 1f, 2f), 0f);
        assertEquals(1f, MotionUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR.getInterpolation(1f), 1e-6f);
    }
}
