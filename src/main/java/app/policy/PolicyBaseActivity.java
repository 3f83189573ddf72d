/*
 * Gives PolicyActivity its Hilt wiring on top of BaseActivity with a view-binding type.
 * generatedComponent creates an ActivityComponentManager lazily under a lock, and the
 * context-available listener injects through PolicyInjector. The default view-model factory is
 * wrapped by Hilt's.
 */
package app.policy;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.mypassword.ui.policy.PolicyActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import ji.common.ui.BaseActivity;

/**
 * Hilt base of PolicyActivity: builds the activity component on first use and injects the
 * activity once, when its context becomes available.
 */
public abstract class PolicyBaseActivity<VM extends ViewBinding> extends BaseActivity<VM> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public PolicyBaseActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                // The flag is set before injecting, so the listener firing again never injects
                // twice. The cast means this listener works only when the subclass is
                // PolicyActivity.
                injected = true;
                ((PolicyInjector) generatedComponent()).injectPolicyActivity((PolicyActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile read avoids the lock after the first call, and the
        // inner check stops two managers from being built.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the factory from super, which is passed in as its
        // fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
