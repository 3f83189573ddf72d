/*
 * A stateless listener whose private constructor leaves DISMISS as the only instance, so any view
 * it is set on sends the same restore request.
 */
package premium;

import android.view.View;

import ji.purchase.BillingProcessor;

/**
 * The premium screen's listeners that need no screen: DISMISS (the Restore button) asks the store
 * for the purchases already made; what it finds arrives through BillingProcessor's restore
 * listener.
 */
public final class ClickListeners implements View.OnClickListener {
    public static final ClickListeners DISMISS = new ClickListeners();

    private ClickListeners() {
    }

    @Override
    public final void onClick(View view) {
        BillingProcessor.INSTANCE.restorePurchase();
    }
}
