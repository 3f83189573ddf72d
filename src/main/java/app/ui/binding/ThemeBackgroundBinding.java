/*
 * Keeps a TabLayout and a ViewPager2 together with the toolbar and two ad FrameLayouts under one
 * root LinearLayout. The tabs and pager are only referenced here; linking them, for instance with
 * a TabLayoutMediator, must be done by the owner after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_theme_background (the theme and background pager).
 */
public final class ThemeBackgroundBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * adsContainer and adsGroup are distinct FrameLayouts of the same type, so the order they are
     * passed in matters.
     */
    public final FrameLayout adsContainer;
    public final FrameLayout adsGroup;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final ViewPager2 viewPager;

    public ThemeBackgroundBinding(final LinearLayout rootView, final FrameLayout adsContainer, final FrameLayout adsGroup, final TabLayout tabLayout, final MaterialToolbar toolbar, final ViewPager2 viewPager) {
        this.rootView = rootView;
        this.adsContainer = adsContainer;
        this.adsGroup = adsGroup;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
