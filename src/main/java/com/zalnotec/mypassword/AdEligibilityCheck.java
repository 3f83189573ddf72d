/*
 * Decides whether an open ad may appear over an activity. It returns true only when the activity
 * is not a splash, policy, place or prompt screen, the application's skipAds flag is off, and the
 * billing processor reports no purchase.
 */
package com.zalnotec.mypassword;

import android.app.Activity;

import com.zalnotec.mypassword.ui.PromptActivity;
import com.zalnotec.mypassword.ui.place.PlaceActivity;
import com.zalnotec.mypassword.ui.policy.PolicyActivity;
import com.zalnotec.mypassword.ui.splash.SplashActivity;

import ji.purchase.BillingProcessor;

import kotlin.jvm.functions.Function1;

// Decides whether an open ad may be shown over the given activity.
public final class AdEligibilityCheck implements Function1<Activity, Boolean> {
  public final App app;

  public AdEligibilityCheck(App app) {
    this.app = app;
  }

  @Override public final Boolean invoke(Activity activity) {
    boolean isSkipActivity = activity instanceof SplashActivity ||
        activity instanceof PolicyActivity
        || activity instanceof PlaceActivity
       || activity instanceof PromptActivity;
    boolean shouldSkip = isSkipActivity || app.skipAds;
    // Example: MainActivity with skipAds false and nothing purchased gives true; any purchase
    // gives false.
    return !shouldSkip && !BillingProcessor.isPurchased();
  }
}
