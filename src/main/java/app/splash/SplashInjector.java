package app.splash;

import com.zalnotec.mypassword.ui.splash.SplashActivity;

public interface SplashInjector {
    /**
     * The object from HiltComponentActivity.generatedComponent() is cast to this type.
     */
    void inject(SplashActivity activity);
}
