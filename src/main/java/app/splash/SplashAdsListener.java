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
        // Flag set before the check: if the animation has not ended, onAnimationEnd sees it and
        // proceeds instead.
        activity.navigated = true;
        if (activity.checked) {
            activity.proceed(true);
        }
    }

    @Override
    public void onAdsClosed() {
        activity.navigated = true;
        if (activity.checked) {
            activity.loadAd();
        }
    }
}
