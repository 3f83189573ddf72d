/*
 * One-method contract through which PolicyActivity receives its dependencies.
 */
package app.policy;

import com.zalnotec.mypassword.ui.policy.PolicyActivity;

/**
 * Injects the policy screen; implemented by the activity component.
 */
public interface PolicyInjector {
    void injectPolicyActivity(PolicyActivity activity);
}
