/*
 * Places the indicator at the midpoint of a move between a tab spanning 0 to 100 and one spanning
 * 100 to 300, and checks both directions. The indicator's top 40 and bottom 48 never change.
 */
package tabs;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EasedTabIndicatorInterpolatorTest {
    @Test
    public void leadingEdgeMovesFirst() {
        View left = new View(RuntimeEnvironment.getApplication());
        left.layout(0, 0, 100, 50);
        View right = new View(left.getContext());
        right.layout(100, 0, 300, 50);
        ColorDrawable indicator = new ColorDrawable();
        indicator.setBounds(0, 40, 100, 48);
        // At 0.5 the trailing edge has moved 1 - cos(pi/4) = 0.29 of the way, the leading sin(pi/4) = 0.71.
        new EasedTabIndicatorInterpolator().updateIndicatorForOffset(null, left, right, 0.5f, indicator);
        // Moving right, the leading right edge goes to 100 + 0.71 × 200 ≈ 241, and the trailing
        // left edge to 0 + 0.29 × 100 ≈ 29.
        assertEquals(new Rect(29, 40, 241, 48), indicator.getBounds());
        new EasedTabIndicatorInterpolator().updateIndicatorForOffset(null, right, left, 0.5f, indicator);
        // Moving left, the left edge leads: 100 − 0.71 × 100 ≈ 29. The right edge trails: 300 −
        // 0.29 × 200 ≈ 241. So at 0.5 both directions give the same rectangle.
        assertEquals(new Rect(29, 40, 241, 48), indicator.getBounds());
    }
}
