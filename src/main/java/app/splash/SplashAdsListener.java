/*
 * Sets adsFinished on an ad error or close. If the splash animation has already ended, an error
 * goes straight to proceed(true) and a close calls loadAd(); otherwise the animation-end handler
 * checks the flag later.
 */
package app.splash;

import android.util.Log;

import com.ji.adshelper.ads.AdsListener;

import com.zalnotec.mypassword.ui.splash.SplashActivity;

public final class SplashAdsListener extends AdsListener {
    public final SplashActivity activity;

    public SplashAdsListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdsError(int code) {
        Log.e("OnAdsError:", "run: " + code);
        activity.adsFinished = true;
        if (activity.animationEnded) {
            activity.proceed(true);
        }
    }

    @Override
    public void onAdsClosed() {
        activity.adsFinished = true;
        if (activity.animationEnded) {
            activity.loadAd();
        }
    }
}
