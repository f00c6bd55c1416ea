package tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import animation.MotionUtils;

public final class EasedTabIndicatorInterpolator extends TabIndicatorInterpolator {
    // The indicator's left and right edges follow different easing curves, chosen by the direction of movement.
    @Override // tabs.TabIndicatorInterpolator
    public final void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float offset, Drawable indicator) {
        RectF startRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTab);
        RectF endRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTab);
        float rightFraction;
        float leftFraction;
        // Moving right, the left edge eases in (1 − cos) and the right edge eases out (sin), so
        // the leading edge moves first. Moving left swaps them. At offset = 0.5 the two weights
        // are 0.29 and 0.71.
        if (startRect.left < endRect.left) {
            leftFraction = (float) (1.0d - Math.cos((offset * Math.PI) / 2.0d));
            rightFraction = (float) Math.sin((offset * Math.PI) / 2.0d);
        } else {
            leftFraction = (float) Math.sin((offset * Math.PI) / 2.0d);
            rightFraction = (float) (1.0d - Math.cos((offset * Math.PI) / 2.0d));
        }
        // Only left and right change; top and bottom keep the drawable's current bounds.
        indicator.setBounds(MotionUtils.lerpInt((int) startRect.left, (int) endRect.left, leftFraction), indicator.getBounds().top, MotionUtils.lerpInt((int) startRect.right, (int) endRect.right, rightFraction), indicator.getBounds().bottom);
    }
}
