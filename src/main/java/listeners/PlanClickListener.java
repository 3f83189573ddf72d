/*
 * Holds the premium activity and passes it to BillingProcessor whenever its view is tapped,
 * starting the purchase of the product named below from that screen.
 */
package listeners;

import android.view.View;

import com.zalnotec.mypassword.ui.premium.PremiumActivity;

import ji.purchase.BillingProcessor;

/**
 * The Lifetime button: starts the store's purchase flow for com.zalnotec.mypassword_lifetime.
 * kind is 1, the premium screen's only use.
 */
public final class PlanClickListener implements View.OnClickListener {
    public final PremiumActivity activity;
    public final int kind;

    public PlanClickListener(PremiumActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Each tap starts a new flow; the tapped view is not used.
        BillingProcessor.INSTANCE.purchase(activity, "com.zalnotec.mypassword_lifetime");
    }
}
