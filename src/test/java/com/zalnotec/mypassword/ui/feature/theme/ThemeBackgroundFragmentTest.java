package com.zalnotec.mypassword.ui.feature.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.premium.PremiumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import android.widget.ImageView;

import app.adapter.BackgroundItem;
import colors.PassColor;
import themescreen.BackgroundPageFragment;
import themescreen.ThemePageFragment;

/** The theme and background screen, opened from Home's drawer; choices show after a restart. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeBackgroundFragmentTest {

    private MainActivity activity;
    private ViewPager2 pager;

    @Before
    public void openThemes() {
        AppTestSupport.resetApp();
        activity = AppTestSupport.startMain();
        activity.findViewById(R.id.buttonTheme).performClick();
        AppTestSupport.idle();
        pager = activity.findViewById(R.id.viewPager);
    }

    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private RecyclerView showPage(int index, Class<? extends Fragment> type) {
        pager.setCurrentItem(index, false);
        AppTestSupport.idle();
        RecyclerView list = (RecyclerView) page(type).requireView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void twoTabsHoldTheThemesAndTheBackgrounds() {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        String[] titles = activity.getResources().getStringArray(R.array.pager_theme);
        assertEquals(2, tabs.getTabCount());
        assertEquals(titles[0], tabs.getTabAt(0).getText().toString());
        assertEquals(titles[1], tabs.getTabAt(1).getText().toString());
        assertEquals(PassColor.values().length, showPage(0, ThemePageFragment.class).getAdapter().getItemCount());
        assertTrue(showPage(1, BackgroundPageFragment.class).getAdapter().getItemCount() > 4);
    }

    @Test
    public void chosenThemeIsStoredAndAppliedAfterARestart() {
        RecyclerView themes = showPage(0, ThemePageFragment.class);
        themes.findViewHolderForAdapterPosition(PassColor.GREEN.ordinal()).itemView.performClick();
        AppTestSupport.idle();
        assertEquals(PassColor.GREEN.themeId, activity.sharePref.getInt("prefThemeId", 0).intValue());

        AppTestSupport.resetApp();
        MainActivity restarted = AppTestSupport.startMain();
        assertEquals(PassColor.GREEN.themeId, (int) ReflectionHelpers.callInstanceMethod(restarted, "getThemeResId"));
    }

    @Test
    public void freeBackgroundIsStoredAndShownAfterARestart() {
        RecyclerView backgrounds = showPage(1, BackgroundPageFragment.class);
        backgrounds.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppTestSupport.idle();
        String path = activity.sharePref.getString("prefBackground", "");
        assertEquals("file:///android_asset/backgrounds/background_1.png", path);

        AppTestSupport.resetApp();
        MainActivity restarted = AppTestSupport.startMain();
        ImageView background = restarted.findViewById(R.id.mainBackground);
        // The restarted screen hands the stored image to Glide for its background view.
        int requestTag = restarted.getResources().getIdentifier("glide_custom_view_target_tag", "id",
                restarted.getPackageName());
        Object request = background.getTag(requestTag);
        assertEquals(path, ReflectionHelpers.getField(request, "model"));
    }

    @Test
    public void backgroundsAfterTheFourthAreLockedAndLeadToPremium() {
        RecyclerView backgrounds = showPage(1, BackgroundPageFragment.class);
        BackgroundItem.BackgroundViewHolder free =
                (BackgroundItem.BackgroundViewHolder) backgrounds.findViewHolderForAdapterPosition(3);
        BackgroundItem.BackgroundViewHolder locked =
                (BackgroundItem.BackgroundViewHolder) backgrounds.findViewHolderForAdapterPosition(4);
        assertEquals(View.GONE, free.binding.cardLock.getVisibility());
        assertEquals(View.VISIBLE, locked.binding.cardLock.getVisibility());

        locked.itemView.performClick();
        AppTestSupport.idle();
        assertEquals(PremiumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", activity.sharePref.getString("prefBackground", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
