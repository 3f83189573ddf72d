/*
 * Base activity that builds its Hilt activity component on first request. The constructor
 * registers SplashInjectionListener, which injects through that component once a context is
 * available. The default view-model factory is wrapped by Hilt's activity factories so that
 * Hilt-provided view models can be created.
 */
package app.splash;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import ji.common.ui.BaseActivity;

public abstract class HiltComponentActivity<VM extends ViewBinding> extends BaseActivity<VM> implements GeneratedComponentManager<Object> {
    /**
     * Declared volatile so that a thread seeing a non-null manager outside the lock also sees it
     * fully constructed.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set by SplashInjectionListener before injecting, so later context callbacks skip injection.
     */
    public boolean injected = false;

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public HiltComponentActivity() {
        addOnContextAvailableListener(new SplashInjectionListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
