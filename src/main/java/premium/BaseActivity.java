/*
 * Supplies the Hilt component and view-model factory for one activity subclass, creating the
 * component on first request and running member injection from the context-available callback,
 * which the activity fires during onCreate.
 */
package premium;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.mypassword.ui.premium.PremiumActivity;

import app.purchase.PurchaseInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of PremiumActivity: builds the activity component on first use and injects the
 * activity once, when its context becomes available.
 */
public abstract class BaseActivity<VM extends ViewBinding> extends ji.common.ui.BaseActivity<VM> implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the double-checked creation below publish a fully built manager to other
     * threads.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public BaseActivity() {
        // The cast needs the concrete activity to be a PremiumActivity.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((PurchaseInjector) generatedComponent()).injectPremiumActivity((PremiumActivity) this);
            }
        });
    }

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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models with Hilt-injected constructors can be built,
        // falling back to the default one otherwise.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
