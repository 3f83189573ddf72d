package app.splash;

import android.content.Context;

import com.zalnotec.mypassword.ui.splash.SplashActivity;

// Injects the splash activity once, when its context becomes available.
public final class SplashInjectionListener implements c.b_2 {
    public final HiltComponentActivity host;

    public SplashInjectionListener(HiltComponentActivity hiltActivity) {
        host = hiltActivity;
    }

    @Override
    public void a(Context context) {
        // The flag makes injection run once even if the listener fires again; the host must be a
        // SplashActivity.
        if (host.injected) return;
        host.injected = true;
        ((SplashInjector) host.a()).inject((SplashActivity) host);
    }
}
