/*
 * Holds the views of activity_main that MainActivity uses: the root layout, the tab strip, the
 * toolbar and the pager. It only keeps the references it is given and inflates nothing.
 */
package databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of activity_main that MainActivity uses.
 */
public final class ActivityMainBinding {
    public final CoordinatorLayout rootView;
    public final TabLayout tabs;
    public final MaterialToolbar toolbar;
    public final ViewPager viewPager;

    public ActivityMainBinding(CoordinatorLayout rootView, TabLayout tabs, MaterialToolbar toolbar, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
