/*
 * Shows a tabbed theme screen with a toolbar, a tab strip and a pager whose pages come from
 * ThemePagerAdapter. createBinding looks up each required child view in turn and throws with the
 * resource name of the first one that is absent. onViewCreated then gives the pager its adapter,
 * links tabs to pages with titles from a string array, and sets the toolbar's back action. It
 * casts the inherited binding field to ThemeBackgroundBinding, so it relies on createBinding
 * having produced that type.
 */
package com.zalnotec.mypassword.ui.feature.theme;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zalnotec.mypassword.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Arrays;
import java.util.List;

import tabs.TabTitleStrategy;

import app.ui.listeners.RoutedNavigationClickListener;

import ji.common.ui.BaseFragment;
import themescreen.ThemePagerAdapter;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import app.ui.binding.ThemeBackgroundBinding;

public class ThemeBackgroundFragment extends BaseFragment<ViewBinding> {

    public ThemeBackgroundFragment() {
        super(R.layout.fragment_theme_background);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = requireView();
        // Tracks the view that is looked up, to name it when it is missing
        int missingId = R.id.adsContainer;
        FrameLayout adsContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adsContainer);
        if (adsContainer != null) {
            missingId = R.id.adsGroup;
            FrameLayout adsGroup = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adsGroup);
            if (adsGroup != null) {
                missingId = R.id.tabLayout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                if (tabLayout != null) {
                    missingId = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        missingId = R.id.viewPager;
                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
                        if (viewPager != null) {
                            // The root is cast to LinearLayout, so the layout's top-level view
                            // must be one; only a binding with all five views found is returned.
                            return new ThemeBackgroundBinding((LinearLayout) view, adsContainer, adsGroup, tabLayout,
                                    toolbar, viewPager);
                        }
                    }
                }
            }
        }
        // missingId always holds the last ID tried. For example, if the toolbar is absent,
        // missingId was just set to R.id.toolbar, so the message names the toolbar.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {

        ThemePagerAdapter pagerAdapter = new ThemePagerAdapter(requireActivity());
        ((ThemeBackgroundBinding) binding).viewPager.setAdapter(pagerAdapter);
        // Titles come from the pager_theme string array in array order and are handed whole to
        // TabTitleStrategy, which the mediator uses for each tab.
        List<String> tabNames = Arrays.asList(getResources().getStringArray(R.array.pager_theme));
        // The adapter must already be set because TabLayoutMediator refuses to attach to a
        // ViewPager2 without one. attach() is what creates the tabs and keeps the selected tab and
        // the current page in step.
        new TabLayoutMediator(((ThemeBackgroundBinding) binding).tabLayout, ((ThemeBackgroundBinding) binding).viewPager,
                new TabTitleStrategy(tabNames)).attach();

        ((ThemeBackgroundBinding) binding).toolbar.setNavigationOnClickListener(new RoutedNavigationClickListener(this, 2));
    }
}
