package tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import animation.MotionUtils;

/**
 * Moves a tab layout's selection indicator between two tabs; this base moves both edges linearly.
 */
public class TabIndicatorInterpolator {
    /**
     * Returns the tab view's bounds in the tab strip, or an empty RectF when there is no tab view.
     */
    public static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        // A missing tab gives (0, 0, 0, 0), so that edge moves toward x = 0.
        if (tab == null) {
            return new RectF();
        }
        // View bounds are relative to the tab's parent.
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /**
     * Sets the indicator's left and right edges at fraction offset of the way from startTab to endTab.
     */
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float offset, Drawable indicator) {
        RectF startRect = calculateIndicatorWidthForTab(tabLayout, startTab);
        RectF endRect = calculateIndicatorWidthForTab(tabLayout, endTab);
        // Top and bottom keep the current bounds; for example, left 100 to 200 at offset 0.25
        // gives 125.
        indicator.setBounds(MotionUtils.lerpInt((int) startRect.left, (int) endRect.left, offset), indicator.getBounds().top, MotionUtils.lerpInt((int) startRect.right, (int) endRect.right, offset), indicator.getBounds().bottom);
    }
}
