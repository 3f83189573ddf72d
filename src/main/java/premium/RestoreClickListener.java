/*
 * Keeps the premium activity and hands it to BillingProcessor.unSus on each tap, so the store page
 * opens from that screen.
 */
package premium;

import android.view.View;

import com.zalnotec.mypassword.ui.premium.PremiumActivity;

import ji.purchase.BillingProcessor;

/**
 * The Manage button: opens the store's subscription page, where a subscription is managed or
 * cancelled.
 */
public final class RestoreClickListener implements View.OnClickListener {
    public final PremiumActivity activity;

    public RestoreClickListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BillingProcessor.INSTANCE.unSus(activity);
    }
}
