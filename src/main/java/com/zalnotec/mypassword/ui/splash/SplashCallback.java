/*
 * Hands control back to the splash: closing the ad or failing to load it both call proceed(true),
 * so the passcode check still runs.
 */
package com.zalnotec.mypassword.ui.splash;

import com.ji.adshelper.ads.AdCallback;

public final class SplashCallback extends AdCallback {

    private final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        activity.proceed(true);
    }

    @Override
    public final void onAdFailed(int errorCode) {
        activity.proceed(true);
    }
}
