/*
 * One-method contract through which PremiumActivity receives its dependencies.
 */
package app.purchase;

import com.zalnotec.mypassword.ui.premium.PremiumActivity;

/**
 * Injects the premium screen; implemented by the activity component.
 */
public interface PurchaseInjector {
    void injectPremiumActivity(PremiumActivity activity);
}
