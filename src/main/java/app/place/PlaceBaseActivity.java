/*
 * Gives PlaceActivity its Hilt wiring. generatedComponent creates an ActivityComponentManager
 * lazily under a lock, and the context-available listener injects through PlaceInjector. The
 * default view-model factory is wrapped by Hilt's.
 */
package app.place;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zalnotec.mypassword.ui.place.PlaceActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of PlaceActivity, which has no layout: builds the activity component on first use
 * and injects the activity once, when its context becomes available.
 */
public abstract class PlaceBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public PlaceBaseActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                // The flag is set before injecting, so the listener firing again never injects
                // twice. The cast means this listener works only when the subclass is
                // PlaceActivity.
                injected = true;
                ((PlaceInjector) generatedComponent()).injectPlaceActivity((PlaceActivity) this);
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
