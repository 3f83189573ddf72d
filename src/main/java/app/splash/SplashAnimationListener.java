package app.splash;

import android.view.animation.Animation;

import com.zalnotec.mypassword.App;
import com.zalnotec.mypassword.ui.splash.SplashActivity;

import ji.purchase.BillingProcessor;

import app.task.ActionTask;

public final class SplashAnimationListener implements Animation.AnimationListener {
    public final SplashActivity activity;

    public SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    // Without a purchase and with ads ready, the next step runs after one second;
    // otherwise it proceeds at once if ads are done, or after ten seconds at the latest.
    @Override
    public void onAnimationEnd(Animation animation) {
        // Set first so SplashAdsListener, firing later, sees the animation has ended and proceeds
        // itself.
        activity.animationEnded = true;
        long delayMs;
        if (!BillingProcessor.isPurchased() && App.instance.adsHelper.isReady()) {
            activity.cancelPendingCallbacks();
            delayMs = 1000L;
            activity.handler.postDelayed(new ActionTask(activity, 2), delayMs);
        } else {
            // SplashAdsListener sets adsFinished on an ad error or close; if neither has come yet,
            // the 10000 ms timer is the fallback.
            if (activity.adsFinished) {
                activity.proceed(true);
            } else {
                activity.handler.postDelayed(new NavigateAfterDelayRunnable(activity), 10000L);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
