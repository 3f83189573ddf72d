/*
 * Timer fallback posted by the splash animation listener. Unless the activity is already
 * finishing, it logs, cancels the activity's other pending callbacks, then calls proceed(true).
 */
package app.splash;

import com.zalnotec.mypassword.ui.splash.SplashActivity;
import com.dalrovio.utils.Log;

public final class NavigateAfterDelayRunnable implements Runnable {
    public final SplashActivity activity;

    public NavigateAfterDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            Log.e("Lock: delay fixed time");
            activity.cancelPendingCallbacks();
            activity.proceed(true);
        }
    }
}
