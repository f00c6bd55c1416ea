package tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import animation.MotionUtils;

public final class EasedTabIndicatorInterpolator extends TabIndicatorInterpolator {
    // The indicator's left and right edges follow different easing curves, chosen by the direction of movement.
    @Override // tabs.TabIndicatorInterpolator
    public final void updateIndicatorForOffset(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        RectF startRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, view);
        RectF endRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, view2);
        float f2;
        float f3;
        // Moving right, the left edge eases in (1 − cos) and the right edge eases out (sin), so
        // the leading edge moves first. Moving left swaps them. At f = 0.5 the two weights are
        // 0.29 and 0.71.
        if (startRect.left < endRect.left) {
            double d = f;
            f3 = (float) (1.0d - Math.cos((d * 3.141592653589793d) / 2.0d));
            f2 = (float) Math.sin((d * 3.141592653589793d) / 2.0d);
        } else {
            double d2 = f;
            f3 = (float) Math.sin((d2 * 3.141592653589793d) / 2.0d);
            f2 = (float) (1.0d - Math.cos((d2 * 3.141592653589793d) / 2.0d));
        }
        // Only left and right change; top and bottom keep the drawable's current bounds.
        drawable.setBounds(MotionUtils.lerpInt((int) startRect.left, (int) endRect.left, f3), drawable.getBounds().top, MotionUtils.lerpInt((int) startRect.right, (int) endRect.right, f2), drawable.getBounds().bottom);
    }
}
