/*
 * Holds direct references to the premium screen's views, given once through the constructor and
 * never reassigned, so screen code reads them without lookups. getRoot returns the
 * NestedScrollView that wraps the whole layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_premium (the premium purchase screen).
 */
public final class ActivityPremiumBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final AppCompatImageView buttonClose;
    /**
     * A LinearLayout rather than a Button, so tap handling must be attached to the layout itself.
     */
    public final LinearLayout buttonFreeTrial;
    /**
     * The plan choices are CardViews, so the whole card is the tap target.
     */
    public final CardView buttonLifeTime;
    public final LinearLayout buttonManager;
    public final CardView buttonMonthly;
    public final TextView buttonRestore;
    public final CardView buttonYearly;
    /**
     * Setting a ConstraintLayout Group's visibility applies to every view it references, so one
     * call shows or hides a whole section.
     */
    public final Group groupItems;
    public final Group groupPurchaseSuccess;
    /**
     * Screen code must give this RecyclerView a layout manager and an adapter before it shows
     * anything.
     */
    public final RecyclerView recyclerViewUnlockFeature;
    public final TextView tvLifeTimePrice;
    public final TextView tvMonthlyPrice;
    public final TextView tvPurchaseState;
    public final TextView tvSaleYearly;
    public final TextView tvStartFreeTrial;
    public final TextView tvYearlyPrice;
    public final TextView tvYearlyPrice2;
    public final TextView tvYearlyRawPrice;

    /**
     * Arguments must follow the field order exactly; swapping two arguments of the same type, such
     * as two TextViews, still compiles but binds the wrong views.
     */
    public ActivityPremiumBinding(final NestedScrollView rootView, final AppCompatImageView buttonClose, final LinearLayout buttonFreeTrial, final CardView buttonLifeTime, final LinearLayout buttonManager, final CardView buttonMonthly, final TextView buttonRestore, final CardView buttonYearly, final Group groupItems, final Group groupPurchaseSuccess, final RecyclerView recyclerViewUnlockFeature, final TextView tvLifeTimePrice, final TextView tvMonthlyPrice, final TextView tvPurchaseState, final TextView tvSaleYearly, final TextView tvStartFreeTrial, final TextView tvYearlyPrice, final TextView tvYearlyPrice2, final TextView tvYearlyRawPrice) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonFreeTrial = buttonFreeTrial;
        this.buttonLifeTime = buttonLifeTime;
        this.buttonManager = buttonManager;
        this.buttonMonthly = buttonMonthly;
        this.buttonRestore = buttonRestore;
        this.buttonYearly = buttonYearly;
        this.groupItems = groupItems;
        this.groupPurchaseSuccess = groupPurchaseSuccess;
        this.recyclerViewUnlockFeature = recyclerViewUnlockFeature;
        this.tvLifeTimePrice = tvLifeTimePrice;
        this.tvMonthlyPrice = tvMonthlyPrice;
        this.tvPurchaseState = tvPurchaseState;
        this.tvSaleYearly = tvSaleYearly;
        this.tvStartFreeTrial = tvStartFreeTrial;
        this.tvYearlyPrice = tvYearlyPrice;
        this.tvYearlyPrice2 = tvYearlyPrice2;
        this.tvYearlyRawPrice = tvYearlyRawPrice;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
