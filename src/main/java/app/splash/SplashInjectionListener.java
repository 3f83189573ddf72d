/*
 * Checks host.injected and sets it before injecting, so a repeated context callback does nothing.
 * The component is cast to SplashInjector and the host to SplashActivity, so the host must be a
 * SplashActivity.
 */
package app.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalnotec.mypassword.ui.splash.SplashActivity;

// Injects the splash activity once, when its context becomes available.
public final class SplashInjectionListener implements OnContextAvailableListener {
    public final HiltComponentActivity host;

    public SplashInjectionListener(HiltComponentActivity hiltActivity) {
        host = hiltActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (host.injected) return;
        host.injected = true;
        ((SplashInjector) host.generatedComponent()).inject((SplashActivity) host);
    }
}
