/*
 * Shows the premium purchase screen: it builds a checked view binding, fills a feature list from a
 * string array, and shows subscription and one-time prices read from the shared billing singleton.
 * onViewCreated runs once the binding exists. It then calls setupItemsView to choose between the
 * offer cards and the purchased state, calls updatePrices to write prices and savings into those
 * cards, and finally wires the click listeners and a purchase-success observer. Every view access
 * casts the binding field to ActivityPremiumBinding, so createBinding must have returned that type
 * before any other method runs.
 */
package com.zalnotec.mypassword.ui.premium;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.zalnotec.mypassword.R;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.pref.SharePref;

import app.adapter.FeatureItem;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.ActivityPremiumBinding;
import app.ui.dialog.AddPremiumClickListener;
import app.ui.events.ItemObserver;
import app.home.actions.ActionClickListener;
import listeners.ManageClickListener;
import listeners.PlanClickListener;
import premium.BaseActivity;
import premium.ClickListeners;
import premium.CloseClickListener;
import premium.RestoreClickListener;
import app.theme.AppTheme;
import androidx.viewbinding.ViewBindings;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;

import ji.purchase.BillingProcessor;

public class PremiumActivity extends BaseActivity {

    /**
     * Launches this screen with a plain explicit intent and no extras; a context that is not an
     * activity can only start it with a new-task flag, which is not added here.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PremiumActivity.class);
        context.startActivity(starter);
    }

    /**
     * Preference store read by initTheme; it is dereferenced without a null check, so it must be
     * assigned before the theme is applied.
     */
    public SharePref sharePref;

    /**
     * Reads each product's details from the billing map and writes them into the price views. A
     * product absent from the map, or whose LiveData holds no value yet, leaves its views
     * untouched, so calling this again once details arrive fills in what was missing.
     */
    public final void updatePrices() {
        Map<String, MutableLiveData<SkuDetails>> skuDetailsMap = BillingProcessor.INSTANCE.getSkuDetailsMap();

        SkuDetails monthSku = null;
        if (skuDetailsMap.containsKey("com.zalnotec.mypassword_monthly")) {
            monthSku = skuDetailsMap.get("com.zalnotec.mypassword_monthly").getValue();
        }
        if (monthSku != null) {
            ((ActivityPremiumBinding) binding).tvMonthlyPrice.setText(monthSku.getPrice());
        }

        SkuDetails yearSku = null;
        if (skuDetailsMap.containsKey("com.zalnotec.mypassword_yearly")) {
            yearSku = skuDetailsMap.get("com.zalnotec.mypassword_yearly").getValue();
        }

        // The yearly card shows a per-month figure rounded to whole currency units: 35,990,000
        // micros is 35.99, divided by 12 gives about 2.999, which formats with no fraction digits
        // as 3 in the product's currency.
        if (yearSku != null) {
            // Yearly price spread over twelve months
            double monthlyPrice = yearSku.getPriceAmountMicros() / 1E06 / 12.0;
            // Symbol placement follows the device's default locale while the currency comes from
            // the product's code; Currency.getInstance throws IllegalArgumentException for a code
            // it does not recognise.
            NumberFormat nf = NumberFormat.getCurrencyInstance();
            nf.setMaximumFractionDigits(0);
            Currency currency = Currency.getInstance(yearSku.getPriceCurrencyCode());
            nf.setCurrency(currency);
            ((ActivityPremiumBinding) binding).tvYearlyPrice.setText(nf.format(monthlyPrice));
            ((ActivityPremiumBinding) binding).tvYearlyPrice2.setText(getString(R.string.yearly_bt, yearSku.getPrice()));
            ((ActivityPremiumBinding) binding).tvStartFreeTrial.setText(getString(R.string.start_free_trial_message, "3", nf.format(monthlyPrice)));
            // Savings need the monthly price too, so the struck-through reference price and the
            // sale label are only filled when both products are loaded.
            if (monthSku != null) {
                ((ActivityPremiumBinding) binding).tvYearlyRawPrice.setPaintFlags(((ActivityPremiumBinding) binding).tvYearlyRawPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ((ActivityPremiumBinding) binding).tvYearlyRawPrice.setText(monthSku.getPrice());
                // Savings of the yearly plan compared to paying monthly
                int percent1 = 100 - (int) (monthlyPrice / (monthSku.getPriceAmountMicros() / 1E06) * 100.0);

                ((ActivityPremiumBinding) binding).tvSaleYearly.setText(
                        getString(R.string.premium_sale, String.valueOf(percent1)) + "%");
            }
        }

        SkuDetails lifeTimeSku = null;
        if (skuDetailsMap.containsKey("com.zalnotec.mypassword_lifetime")) {
            lifeTimeSku = skuDetailsMap.get("com.zalnotec.mypassword_lifetime").getValue();
        }
        if (lifeTimeSku != null) {
            ((ActivityPremiumBinding) binding).tvLifeTimePrice.setText(lifeTimeSku.getPrice());
        }

        // The status label depends on which product was bought, compared case-insensitively; an
        // empty id or any other product leaves the label unchanged.
        String id = BillingProcessor.INSTANCE.getPurchasedProductId();
        if (!TextUtils.isEmpty(id)) {
            if (id.equalsIgnoreCase("com.zalnotec.mypassword_lifetime")) {
                ((ActivityPremiumBinding) binding).tvPurchaseState.setText(R.string.purchased);
            } else if (id.equalsIgnoreCase("com.zalnotec.mypassword_monthly")
                    || id.equalsIgnoreCase("com.zalnotec.mypassword_yearly")) {
                ((ActivityPremiumBinding) binding).tvPurchaseState.setText(R.string.auto_renew);
            }
        }
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        // Each entry of the feature string array becomes one list row, in array order.
        String[] unlockFeatures = getResources().getStringArray(R.array.premium_feature);
        List<FeatureItem> featureItems = new ArrayList<>();
        for (String feature : unlockFeatures) {
            FeatureItem item = new FeatureItem(feature);
            featureItems.add(item);
        }
        ((ActivityPremiumBinding) binding).recyclerViewUnlockFeature.setAdapter(new FlexibleAdapter<>(featureItems, false));

        // Visibility is chosen before prices are filled, and both run once here with whatever
        // billing data is already cached.
        setupItemsView();
        updatePrices();

        // The purchase-success event is observed only after this first render, so its handler
        // works on views that already hold the list, visibility and prices.
        observe(BillingProcessor.INSTANCE.getEventPurchaseSuccess(), new ItemObserver(this, 2));

        ((ActivityPremiumBinding) binding).buttonRestore.setOnClickListener(ClickListeners.DISMISS);

        ((ActivityPremiumBinding) binding).buttonMonthly.setOnClickListener(new ActionClickListener(this, 1));
        ((ActivityPremiumBinding) binding).buttonYearly.setOnClickListener(new ManageClickListener(this, 1));
        ((ActivityPremiumBinding) binding).buttonLifeTime.setOnClickListener(new PlanClickListener(this, 1));
        ((ActivityPremiumBinding) binding).buttonManager.setOnClickListener(new RestoreClickListener(this));
        ((ActivityPremiumBinding) binding).buttonClose.setOnClickListener(new CloseClickListener(this));

        ((ActivityPremiumBinding) binding).buttonFreeTrial.setOnClickListener(new AddPremiumClickListener(this, 2));
    }

    /**
     * Switches between the purchased state and the offer items; the offer group is made INVISIBLE
     * rather than GONE, so it keeps its layout space.
     */
    public final void setupItemsView() {
        if (BillingProcessor.isPurchased()) {
            ((ActivityPremiumBinding) binding).groupPurchaseSuccess.setVisibility(View.VISIBLE);
            ((ActivityPremiumBinding) binding).groupItems.setVisibility(View.INVISIBLE);
            // The manage button is hidden only for the lifetime product and shown for any other
            // purchase.
            if (BillingProcessor.INSTANCE.getIapHelper().isPurchased("com.zalnotec.mypassword_lifetime")) {
                ((ActivityPremiumBinding) binding).buttonManager.setVisibility(View.GONE);
            } else {
                ((ActivityPremiumBinding) binding).buttonManager.setVisibility(View.VISIBLE);
            }
        } else {
            ((ActivityPremiumBinding) binding).groupPurchaseSuccess.setVisibility(View.GONE);
            ((ActivityPremiumBinding) binding).groupItems.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void initTheme() {
        // Applies the saved theme resource id, falling back to the default theme's id when none is
        // stored; sharePref must already be assigned here.
        setTheme(sharePref.getInt("prefThemeId", AppTheme.defaultColor.themeId));
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_premium, null, false);
        int id = R.id.buttonClose;
        // Each lookup sets the id first, so a missing view breaks out with its id for the error below
        missing:
        {
            AppCompatImageView buttonClose = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (buttonClose == null) {
                break missing;
            }
            id = R.id.buttonFreeTrial;
            LinearLayout buttonFreeTrial = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (buttonFreeTrial == null) {
                break missing;
            }
            id = R.id.buttonLifeTime;
            CardView buttonLifeTime = (CardView) ViewBindings.findChildViewById(view, id);
            if (buttonLifeTime == null) {
                break missing;
            }
            id = R.id.buttonManager;
            LinearLayout buttonManager = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (buttonManager == null) {
                break missing;
            }
            id = R.id.buttonMonthly;
            CardView buttonMonthly = (CardView) ViewBindings.findChildViewById(view, id);
            if (buttonMonthly == null) {
                break missing;
            }
            id = R.id.buttonRestore;
            TextView buttonRestore = (TextView) ViewBindings.findChildViewById(view, id);
            if (buttonRestore == null) {
                break missing;
            }
            id = R.id.buttonYearly;
            CardView buttonYearly = (CardView) ViewBindings.findChildViewById(view, id);
            if (buttonYearly == null) {
                break missing;
            }
            id = R.id.cardPurchaseSuccess;
            // Some views are only checked for presence and never stored, yet a missing one still
            // aborts the binding.
            if ((CardView) ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.groupItems;
            Group groupItems = (Group) ViewBindings.findChildViewById(view, id);
            if (groupItems == null) {
                break missing;
            }
            id = R.id.groupPurchaseSuccess;
            Group groupPurchaseSuccess = (Group) ViewBindings.findChildViewById(view, id);
            if (groupPurchaseSuccess == null) {
                break missing;
            }
            id = R.id.llItems;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.recyclerViewUnlockFeature;
            RecyclerView recyclerViewUnlockFeature = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerViewUnlockFeature == null) {
                break missing;
            }
            id = R.id.tvDesc1;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.tvDesc2;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.tvLifeTimePrice;
            TextView tvLifeTimePrice = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvLifeTimePrice == null) {
                break missing;
            }
            id = R.id.tvMonthlyPrice;
            TextView tvMonthlyPrice = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvMonthlyPrice == null) {
                break missing;
            }
            id = R.id.tvPurchaseState;
            TextView tvPurchaseState = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvPurchaseState == null) {
                break missing;
            }
            id = R.id.tvSaleYearly;
            TextView tvSaleYearly = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvSaleYearly == null) {
                break missing;
            }
            id = R.id.tvStartFreeTrial;
            TextView tvStartFreeTrial = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvStartFreeTrial == null) {
                break missing;
            }
            id = R.id.tvTitle;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) {
                break missing;
            }
            id = R.id.tvYearlyPrice;
            TextView tvYearlyPrice = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvYearlyPrice == null) {
                break missing;
            }
            id = R.id.tvYearlyPrice2;
            TextView tvYearlyPrice2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvYearlyPrice2 == null) {
                break missing;
            }
            id = R.id.tvYearlyRawPrice;
            TextView tvYearlyRawPrice = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvYearlyRawPrice == null) {
                break missing;
            }
            // Reached only when every lookup succeeded; the root must be a NestedScrollView or the
            // cast throws ClassCastException.
            return new ActivityPremiumBinding((NestedScrollView) view,
                    buttonClose, buttonFreeTrial, buttonLifeTime, buttonManager, buttonMonthly,
                    buttonRestore, buttonYearly, groupItems, groupPurchaseSuccess, recyclerViewUnlockFeature,
                    tvLifeTimePrice, tvMonthlyPrice, tvPurchaseState, tvSaleYearly, tvStartFreeTrial,
                    tvYearlyPrice, tvYearlyPrice2, tvYearlyRawPrice);
        }
        // The id left in place is the first one that was not found; getResourceName gives its
        // package:type/name form, and throwing stops the screen from running with a partial
        // binding.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
