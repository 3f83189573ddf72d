/*
 * Exercises PremiumActivity, and the BillingProcessor and BillingManager singletons behind it,
 * under Robolectric with a paused main looper, so posted work runs only when a test calls
 * AppTestSupport.idle or waitFor. Screens are opened from an intent and read through their
 * ActivityPremiumBinding, and assertUnpaidScreen gathers the checks for the not-bought layout.
 * Purchase state is shared across the process through BillingProcessor.isPurchased and the
 * IapHelper's saved purchases. The tests feed store answers straight into
 * BillingManager.onPurchasesUpdated and watch the eventPurchaseSuccess LiveData for the list of
 * owned products it publishes.
 */
package com.zalnotec.mypassword.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ui.binding.ActivityPremiumBinding;
import billing.BillingManager;
import ji.purchase.BillingProcessor;
import ji.purchase.IAPConst;

/**
 * The premium screen as the app runs it here: no Play Store, so the billing connection fails,
 * no prices arrive and every purchase ends in the code's failure path. A purchase is saved only
 * through the app's own IapHelperImpl.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PremiumActivityTest {

    @Before
    public void setUp() {
        // Resets the app before each test, since the static billing singletons and the saved
        // purchases outlive any single activity.
        AppTestSupport.resetApp();
    }

    static Fragment currentScreen(MainActivity main) {
        // The nav host keeps the visible screen as the primary navigation fragment of its child
        // fragment manager, not as a direct fragment of the activity.
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The premium screen the given intent starts, on screen. */
    static PremiumActivity open(Intent intent) {
        assertNotNull("no screen was started", intent);
        // Fails early with a clear message when the intent is missing or targets another screen,
        // instead of building the wrong activity.
        assertEquals(PremiumActivity.class.getName(), intent.getComponent().getClassName());
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
        AppTestSupport.idle();
        return premium;
    }

    /** Runs the main looper until the condition holds; the store's answers pass a worker thread. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 20_000_000_000 nanoseconds is a 20 second deadline. Each pass sleeps 5 ms so the worker
        // thread can post its answer, then idles the paused main looper so the posted LiveData
        // update is delivered.
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(5);
            AppTestSupport.idle();
        }
        // Checks once more after the loop, so a timeout fails here with its message and not later
        // on an empty list.
        assertTrue("timed out", condition.getAsBoolean());
    }

    static ActivityPremiumBinding views(PremiumActivity premium) {
        // binding is cast to the generated ActivityPremiumBinding to reach its named views.
        return (ActivityPremiumBinding) premium.binding;
    }

    static void assertUnpaidScreen(PremiumActivity premium) {
        ActivityPremiumBinding binding = views(premium);
        assertFalse(BillingProcessor.isPurchased());
        assertEquals(View.VISIBLE, binding.buttonMonthly.getVisibility());
        assertEquals(View.VISIBLE, binding.buttonYearly.getVisibility());
        assertEquals(View.VISIBLE, binding.buttonLifeTime.getVisibility());
        assertEquals(View.VISIBLE, binding.buttonFreeTrial.getVisibility());
        assertEquals(View.VISIBLE, binding.buttonRestore.getVisibility());
        assertEquals(View.GONE, premium.findViewById(R.id.cardPurchaseSuccess).getVisibility());
    }

    @Test
    public void homeDrawerOpensTheScreenUnpaidWithNoStore() {
        MainActivity main = AppTestSupport.startMain();
        ((HomeFragment) currentScreen(main)).binding.menu.buttonUpgradePro.performClick();
        // The upgrade button in the home drawer menu starts the premium screen; open fails if it
        // started anything else.
        PremiumActivity premium = open(shadowOf(main).getNextStartedActivity());
        ActivityPremiumBinding binding = views(premium);

        // No store: the client's connection failed and nothing is owned.
        assertFalse(BillingManager.billingClient.isReady());
        assertUnpaidScreen(premium);
        // The feature list, one row per premium_feature entry.
        String[] features = premium.getResources().getStringArray(R.array.premium_feature);
        // getChildCount counts the rows that were laid out, so this also checks that the list
        // showed every entry after setup and idle.
        assertEquals(features.length, binding.recyclerViewUnlockFeature.getChildCount());
        for (int i = 0; i < features.length; i++) {
            View row = binding.recyclerViewUnlockFeature.getChildAt(i);
            assertEquals(features[i], ((TextView) row.findViewById(R.id.tvFeature)).getText().toString());
        }
        // No store prices: the price and free-trial texts stay empty.
        assertEquals("", binding.tvMonthlyPrice.getText().toString());
        assertEquals("", binding.tvYearlyPrice.getText().toString());
        assertEquals("", binding.tvYearlyPrice2.getText().toString());
        assertEquals("", binding.tvLifeTimePrice.getText().toString());
        assertEquals("", binding.tvStartFreeTrial.getText().toString());
    }

    @Test
    public void eachBuyButtonWithNoStoreShowsTheFailureAndCloseLeaves() {
        PremiumActivity premium = open(new Intent(RuntimeEnvironment.getApplication(), PremiumActivity.class));
        ActivityPremiumBinding binding = views(premium);
        String failed = premium.getString(R.string.purchase_failed);
        View[] buyButtons = {binding.buttonMonthly, binding.buttonYearly, binding.buttonFreeTrial, binding.buttonLifeTime};
        for (int i = 0; i < buyButtons.length; i++) {
            buyButtons[i].performClick();
            AppTestSupport.idle();
            // The count grows by exactly one per button, which shows that each click produced one
            // failure toast and no more.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
        }
        assertUnpaidScreen(premium);

        binding.buttonClose.performClick();
        // Close finishes the screen even when nothing was bought.
        assertTrue(premium.isFinishing());
    }

    @Test
    public void restoreQueriesTheStoreAndAppliesItsAnswer() throws InterruptedException {
        PremiumActivity premium = open(new Intent(RuntimeEnvironment.getApplication(), PremiumActivity.class));
        List<List<String>> answers = new ArrayList<>();
        Observer<List<String>> recorder = answers::add;
        BillingProcessor.INSTANCE.getEventPurchaseSuccess().observeForever(recorder);
        // observeForever delivers the LiveData's current value at once if it has one, so the list
        // is cleared to keep only the answers caused by the click below.
        answers.clear();

        // The store is not connected: it answers with no purchases and the screen stays unpaid.
        views(premium).buttonRestore.performClick();
        waitFor(() -> !answers.isEmpty());
        // The answer is an empty list of products, not a missing answer.
        assertEquals(Collections.emptyList(), answers.get(0));
        assertUnpaidScreen(premium);

        // A saved subscription the store does not confirm is removed by the next restore, and the
        // open screen turns back from its purchased state.
        BillingProcessor.INSTANCE.getIapHelper().savePurchase(IAPConst.IAP_MONTH);
        ActivityController<PremiumActivity> second = Robolectric.buildActivity(PremiumActivity.class).setup();
        AppTestSupport.idle();
        // A purchase saved through the IapHelper makes a newly built screen show the purchased
        // card.
        assertEquals(View.VISIBLE, second.get().findViewById(R.id.cardPurchaseSuccess).getVisibility());
        answers.clear();
        BillingProcessor.INSTANCE.restorePurchase();
        waitFor(() -> !answers.isEmpty());
        // The restore's empty answer drops the saved monthly purchase, and the already open second
        // screen turns back to the unpaid layout without being rebuilt.
        assertUnpaidScreen(second.get());
        // The observer is removed because the processor is a singleton and would otherwise keep
        // adding to a list from a finished test.
        BillingProcessor.INSTANCE.getEventPurchaseSuccess().removeObserver(recorder);
    }

    @Test
    public void savedLifetimePurchaseShowsThePurchasedStateWithoutManage() {
        BillingProcessor.INSTANCE.getIapHelper().savePurchase(IAPConst.IAP_PREMIUM_PROD_ID);
        assertTrue(BillingProcessor.isPurchased());
        PremiumActivity premium = open(new Intent(RuntimeEnvironment.getApplication(), PremiumActivity.class));
        ActivityPremiumBinding binding = views(premium);

        assertEquals(View.VISIBLE, premium.findViewById(R.id.cardPurchaseSuccess).getVisibility());
        assertEquals(View.INVISIBLE, binding.buttonMonthly.getVisibility());
        assertEquals(View.INVISIBLE, binding.buttonLifeTime.getVisibility());
        assertEquals(View.INVISIBLE, binding.buttonRestore.getVisibility());
        assertEquals(premium.getString(R.string.purchased), binding.tvPurchaseState.getText().toString());
        // A lifetime product shows as purchased and hides the manage button, which only a
        // subscription shows.
        assertEquals(View.GONE, binding.buttonManager.getVisibility());
    }

    @Test
    public void savedSubscriptionRenewsAndManageOpensTheStoreSubscriptions() {
        BillingProcessor.INSTANCE.getIapHelper().savePurchase(IAPConst.IAP_YEAR);
        PremiumActivity premium = open(new Intent(RuntimeEnvironment.getApplication(), PremiumActivity.class));
        ActivityPremiumBinding binding = views(premium);

        assertEquals(View.VISIBLE, premium.findViewById(R.id.cardPurchaseSuccess).getVisibility());
        assertEquals(View.INVISIBLE, binding.buttonYearly.getVisibility());
        assertEquals(premium.getString(R.string.auto_renew), binding.tvPurchaseState.getText().toString());
        assertEquals(View.VISIBLE, binding.buttonManager.getVisibility());
        // An owned product is not bought again: no flow, no message.
        binding.buttonYearly.performClick();
        // The click on the owned yearly button shows no toast, unlike the no-store failure toast
        // that every unowned product gives.
        assertEquals(0, ShadowToast.shownToastCount());

        binding.buttonManager.performClick();
        Intent manage = shadowOf((Activity) premium).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, manage.getAction());
        // Manage opens a view intent on the store's subscriptions page for this package, with an
        // empty sku parameter.
        assertEquals("http://play.google.com/store/account/subscriptions?package=com.zalnotec.mypassword&sku=",
                manage.getDataString());
    }

    @Test
    public void storeAnswersToABuyAreCheckedBeforeAnythingIsSaved() throws Exception {
        PremiumActivity premium = open(new Intent(RuntimeEnvironment.getApplication(), PremiumActivity.class));
        // A cancelled flow shows nothing; any other failed flow shows the failure.
        BillingProcessor.INSTANCE.purchase(premium, IAPConst.IAP_MONTH);
        // Each purchase call already shows the no-store failure toast. The first call brings the
        // count to 1 and USER_CANCELED adds none; the second call makes it 2 and ERROR adds its
        // own toast, giving 3.
        BillingManager.INSTANCE.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        AppTestSupport.idle();
        assertEquals(1, ShadowToast.shownToastCount());
        BillingProcessor.INSTANCE.purchase(premium, IAPConst.IAP_MONTH);
        BillingManager.INSTANCE.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ERROR), null);
        AppTestSupport.idle();
        assertEquals(3, ShadowToast.shownToastCount());

        // A purchase whose signature the app's key does not confirm is dropped: nothing is saved.
        List<List<String>> answers = new ArrayList<>();
        Observer<List<String>> recorder = answers::add;
        BillingProcessor.INSTANCE.getEventPurchaseSuccess().observeForever(recorder);
        // Cleared for the same reason as in the restore test: any current value arrives as soon as
        // the observer is added.
        answers.clear();
        BillingProcessor.INSTANCE.purchase(premium, IAPConst.IAP_PREMIUM_PROD_ID);
        // The purchase JSON is otherwise well formed, so only its signature can stop it from being
        // saved.
        Purchase unsigned = new Purchase("{\"productId\":\"" + IAPConst.IAP_PREMIUM_PROD_ID
                + "\",\"purchaseState\":0,\"purchaseToken\":\"token\",\"acknowledged\":true}", "c2lnbmF0dXJl");
        BillingManager.INSTANCE.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK),
                new ArrayList<>(Collections.singletonList(unsigned)));
        waitFor(() -> !answers.isEmpty());
        // An OK response whose one purchase the key does not confirm still publishes an empty
        // owned list and leaves isPurchased false.
        assertEquals(Collections.emptyList(), answers.get(0));
        assertFalse(BillingProcessor.isPurchased());
        assertUnpaidScreen(premium);
        BillingProcessor.INSTANCE.getEventPurchaseSuccess().removeObserver(recorder);
    }

    static BillingResult result(int responseCode) {
        // Only the response code is set, because the tests need nothing else from the result.
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }
}
