/*
 * Connects a PasscodeActivity to Hilt. The component manager is created lazily with double-checked
 * locking on a private lock, and injection is triggered through a listener registered in the
 * constructor. Subclasses must be PasscodeActivity, because the listener casts the activity to
 * that type.
 */
package app.norvodex;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import ji.common.ui.BaseActivity;
import androidx.viewbinding.ViewBinding;

public abstract class PasscodeBaseActivity<VM extends ViewBinding> extends BaseActivity<VM> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    
    public boolean injected = false;
    
    public PasscodeBaseActivity() {
        // Registering in the constructor makes injection run as soon as the activity signals that
        // its context is available.
        this.addOnContextAvailableListener(new PasscodeContextListener(this));
    }
    
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
    
    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
}
