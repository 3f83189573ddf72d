package com.zalnotec.mypassword.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.feature.export.ExportFragment;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.feature.theme.ThemeBackgroundFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.adapter.BackgroundItem;
import app.adapter.BaseFlexibleItem;
import app.ui.binding.ExportFragmentBinding;
import app.ui.binding.ThemeBackgroundBinding;
import app.vault.LockedPath;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import ji.purchase.BillingProcessor;
import ji.purchase.IAPConst;
import themescreen.BackgroundPageFragment;

/**
 * The premium gates, reached from Home's drawer as a user would: unpaid, each opens the premium
 * screen; after a purchase saved through the app's IapHelperImpl, each lets its feature run.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PremiumGatesTest {

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    static MainActivity fromDrawer(int row) {
        MainActivity main = AppTestSupport.startMain();
        ((HomeFragment) PremiumActivityTest.currentScreen(main)).binding.getRoot().findViewById(row).performClick();
        AppTestSupport.idle();
        return main;
    }

    @Test
    public void exportPdfOpensPremiumUntilBought() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = fromDrawer(R.id.buttonExport);
        ExportFragment export = (ExportFragment) PremiumActivityTest.currentScreen(main);
        View exportPdf = ((ExportFragmentBinding) export.binding).buttonExportPDF;

        exportPdf.performClick();
        AppTestSupport.idle();
        PremiumActivity premium = PremiumActivityTest.open(shadowOf(main).getNextStartedActivity());
        PremiumActivityTest.assertUnpaidScreen(premium);
        assertNull(export.viewModel.errorMessage.getValue());

        // Bought: the export runs (an empty vault ends in its empty message) and no screen opens.
        BillingProcessor.INSTANCE.getIapHelper().savePurchase(IAPConst.IAP_PREMIUM_PROD_ID);
        exportPdf.performClick();
        AppTestSupport.idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(Integer.valueOf(R.string.empty_diary), export.viewModel.errorMessage.getValue());
    }

    @Test
    public void backgroundsPastTheFourthOpenPremiumUntilBought() {
        MainActivity main = fromDrawer(R.id.buttonTheme);
        ThemeBackgroundFragment theme = (ThemeBackgroundFragment) PremiumActivityTest.currentScreen(main);
        ((ThemeBackgroundBinding) theme.binding).viewPager.setCurrentItem(1, false);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        BackgroundPageFragment page = (BackgroundPageFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        // The tree ships no background images, so the page lists only "none"; six backgrounds
        // are given to the page's list as BackgroundRepository would build them.
        List<BaseFlexibleItem<?>> items = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            items.add(new BackgroundItem(new LockedPath(i == 0 ? "" : "file:///android_asset/backgrounds/" + i + ".jpg", i >= 4)));
        }
        page.viewModel.backgrounds.setValue(Pair.create(-1, items));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = (RecyclerView) page.getView();

        assertEquals(View.GONE, lockOf(list, 3).getVisibility());
        assertEquals(View.VISIBLE, lockOf(list, 4).getVisibility());
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        PremiumActivityTest.open(shadowOf(main).getNextStartedActivity());
        assertEquals("", page.viewModel.pref.getString("prefBackground", ""));

        BillingProcessor.INSTANCE.getIapHelper().savePurchase(IAPConst.IAP_YEAR);
        page.viewModel.backgrounds.setValue(Pair.create(-1, items));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, lockOf(list, 4).getVisibility());
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("file:///android_asset/backgrounds/4.jpg", page.viewModel.pref.getString("prefBackground", ""));
    }

    static View lockOf(RecyclerView list, int position) {
        return ((BackgroundItem.BackgroundViewHolder) list.findViewHolderForAdapterPosition(position)).binding.cardLock;
    }
}
