/*
 * Routes a click by the kind given at construction. Kind 0 treats the target as a HomeFragment and
 * navigates to the sync destination. Every other kind treats it as a PremiumActivity and starts a
 * purchase of the monthly subscription product. The cast happens on each click, so a target of the
 * wrong type throws ClassCastException only then.
 */
package app.home.actions;

import android.view.View;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.premium.PremiumActivity;

import java.util.Objects;

import ji.purchase.BillingProcessor;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) obj;
                homeFragment.navigate(R.id.toSync);
                return;
            default:
                PremiumActivity premiumActivity = (PremiumActivity) obj;
                // A null target fails here with NullPointerException before the billing call is
                // made.
                Objects.requireNonNull(premiumActivity);
                BillingProcessor.INSTANCE.purchase(premiumActivity, "com.zalnotec.mypassword_monthly");
                return;
        }
    }
}
