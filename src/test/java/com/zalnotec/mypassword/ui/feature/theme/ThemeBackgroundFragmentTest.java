/*
 * Drives the theme and background screen under Robolectric with a paused main looper. Each test
 * resets the app, starts Home and opens the screen from the drawer. showPage then taps a tab,
 * idles the looper and returns the RecyclerView that is the page fragment's root view. Choices are
 * checked twice: first in the activity's preferences, then after resetApp and a fresh startMain,
 * so each test depends on the stored value surviving the reset. The last test changes the purchase
 * state partway through to see the locked rows behave differently.
 */
package com.zalnotec.mypassword.ui.feature.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.premium.PremiumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import android.widget.ImageView;

import java.time.Duration;

import app.adapter.BackgroundItem;
import colors.PassColor;
import ji.purchase.BillingProcessor;
import ji.purchase.IAPConst;
import themescreen.BackgroundPageFragment;
import themescreen.ThemePageFragment;

/** The theme and background screen, opened from Home's drawer; choices show after a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeBackgroundFragmentTest {

    /**
     * Home is started fresh for every test; page and showPage search its fragment manager.
     */
    private MainActivity activity;

    @Before
    public void openThemes() {
        AppTestSupport.resetApp();
        activity = AppTestSupport.startMain();
        AppTestSupport.tapDrawerRow(activity, R.id.buttonTheme);
    }

    /**
     * Returns the first attached top-level fragment of the given class, or null if there is none;
     * showPage dereferences the result, so a missing page fails there with a NullPointerException.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * The cast assumes the page fragment's root view is itself the list.
     */
    private RecyclerView showPage(int index, Class<? extends Fragment> type) {
        AppTestSupport.tap(((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(index).view);
        // With the looper paused, the tab switch and the page's layout happen only when time is
        // advanced; 400 ms lets the pager settle so view holders exist before callers look them
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return (RecyclerView) page(type).requireView();
    }

    @Test
    public void twoTabsHoldTheThemesAndTheBackgrounds() {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        String[] titles = activity.getResources().getStringArray(R.array.pager_theme);
        assertEquals(2, tabs.getTabCount());
        assertEquals(titles[0], tabs.getTabAt(0).getText().toString());
        assertEquals(titles[1], tabs.getTabAt(1).getText().toString());
        // The theme list must hold exactly one row per PassColor value.
        assertEquals(PassColor.values().length, showPage(0, ThemePageFragment.class).getAdapter().getItemCount());
        assertTrue(showPage(1, BackgroundPageFragment.class).getAdapter().getItemCount() > 4);
    }

    @Test
    public void chosenThemeIsStoredAndAppliedAfterARestart() {
        RecyclerView themes = showPage(0, ThemePageFragment.class);
        // The adapter position equals the enum ordinal, so tapping the row at GREEN's ordinal
        // chooses GREEN.
        AppTestSupport.tap(themes.findViewHolderForAdapterPosition(PassColor.GREEN.ordinal()).itemView);
        assertEquals(PassColor.GREEN.themeId, activity.sharePref.getInt("prefThemeId", 0).intValue());

        AppTestSupport.resetApp();
        MainActivity restarted = AppTestSupport.startMain();
        // getThemeResId is reached by reflection; after the restart it must return the theme id
        // stored before it.
        assertEquals(PassColor.GREEN.themeId, (int) ReflectionHelpers.callInstanceMethod(restarted, "getThemeResId"));
    }

    @Test
    public void freeBackgroundIsStoredAndShownAfterARestart() {
        RecyclerView backgrounds = showPage(1, BackgroundPageFragment.class);
        // Position 1 stores background_1.png, and position 4 stores background_4.png in the last
        // test, so positions map to file numbers one to one.
        AppTestSupport.tap(backgrounds.findViewHolderForAdapterPosition(1).itemView);
        String path = activity.sharePref.getString("prefBackground", "");
        assertEquals("file:///android_asset/backgrounds/background_1.png", path);
        // The check mark is laid out only after the tap is processed, so the looper is advanced
        // before its size is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View check = ((BackgroundItem.BackgroundViewHolder) backgrounds.findViewHolderForAdapterPosition(1)).binding.cardCheck;
        // isShown alone would pass for a view of zero size, so the width proves it was actually
        // laid out.
        assertTrue(check.isShown() && check.getWidth() > 0);

        AppTestSupport.resetApp();
        MainActivity restarted = AppTestSupport.startMain();
        ImageView background = restarted.findViewById(R.id.mainBackground);
        // The restarted screen hands the stored image to Glide for its background view.
        int requestTag = restarted.getResources().getIdentifier("glide_custom_view_target_tag", "id",
                restarted.getPackageName());
        // The tag id is looked up by name because it is Glide's resource, not one in the app's R
        // class; the request's model field holds what was passed to load.
        Object request = background.getTag(requestTag);
        assertEquals(path, ReflectionHelpers.getField(request, "model"));
    }

    @Test
    public void backgroundsAfterTheFourthLeadToPremiumUntilBought() {
        // Positions 0 to 3 are free and 4 onward are locked, which is why the first test requires
        // more than four backgrounds.
        RecyclerView backgrounds = showPage(1, BackgroundPageFragment.class);
        BackgroundItem.BackgroundViewHolder free =
                (BackgroundItem.BackgroundViewHolder) backgrounds.findViewHolderForAdapterPosition(3);
        BackgroundItem.BackgroundViewHolder locked =
                (BackgroundItem.BackgroundViewHolder) backgrounds.findViewHolderForAdapterPosition(4);
        assertEquals(View.GONE, free.binding.cardLock.getVisibility());
        assertEquals(View.VISIBLE, locked.binding.cardLock.getVisibility());
        assertTrue(locked.binding.cardLock.getWidth() > 0);

        // Without a purchase the tap only starts PremiumActivity and leaves the background
        // preference empty.
        AppTestSupport.tap(locked.itemView);
        assertEquals(PremiumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", activity.sharePref.getString("prefBackground", ""));
        // getNextStartedActivity consumes each recorded start, so null here means the tap started
        // exactly one screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Bought: the same background is stored, and no premium screen opens.
        BillingProcessor.INSTANCE.getIapHelper().savePurchase(IAPConst.IAP_YEAR);
        // The same holder is tapped again without the list being rebound, so this passes only if
        // the purchase is read at tap time.
        AppTestSupport.tap(locked.itemView);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("file:///android_asset/backgrounds/background_4.png", activity.sharePref.getString("prefBackground", ""));
    }
}
