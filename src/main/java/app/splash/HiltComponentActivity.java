package app.splash;

import androidx.lifecycle.ViewModelProvider;

import ji.common.ui.BaseActivity;

public abstract class HiltComponentActivity<VM extends x1.a_2> extends BaseActivity<VM> implements y5.b_2 {
    /**
     * volatile so a thread that skips the lock sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set by SplashInjectionListener to stop a second injection.
     */
    public boolean injected = false;

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object a() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.a();
    }

    public HiltComponentActivity() {
        // Registered in the constructor so injection happens as soon as the context is available.
        addOnContextAvailableListener(new SplashInjectionListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w5.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
