/*
 * Base fragment that creates a dependency-injection component for itself on demand and injects the
 * fragment once, on first attach, through SettingInjector. getContext returns a context wrapper
 * bound to this fragment, and layout inflation uses the same kind of wrapper, so views inflated
 * here see the fragment's component. The component manager is built lazily under a lock, and the
 * context wrapper is built once, at attach or on the first getContext. Subclasses must be
 * SettingFragment, because injection casts this to it.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.zalnotec.mypassword.ui.feature.setting.SettingFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import ji.common.ui.BaseFragment;

public abstract class ComponentFragment<VM extends ViewBinding> extends BaseFragment<VM> implements GeneratedComponentManager<Object> {

    // Holds the generated component for this Fragment.
    public volatile FragmentComponentManager componentManager;

    // Guards the lazy creation of the component manager.
    public final Object componentLock = new Object();

    // Whether the Fragment has been or is injected
    public boolean injected = false;

    @Nullable
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    /**
     * Provides the {@link ViewModelProvider.Factory} for this Fragment, built on top of the default factory.
     */
    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the inherited default factory to DefaultViewModelFactories, which builds the
        // factory returned for this fragment's ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once the
        // manager exists, and the second null check inside stops two threads from creating two
        // managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public ComponentFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    public ComponentFragment() {
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless disableGetContextFix was set. In that case the wrapper is
        // built and returned anyway.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Created only once, so later calls keep the same wrapper, and the flag is read from
            // the base context at that moment.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns a {@link LayoutInflater} whose context wraps the inflater's context together with this Fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper remembers the first activity, so attaching to a different activity would
        // leave it pointing at the old one; this check fails instead.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        // The flag keeps injection to a single time even when both onAttach overloads run for one
        // attach.
        if (!injected) {
            injected = true;
            ((SettingInjector) generatedComponent()).inject((SettingFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((SettingInjector) generatedComponent()).inject((SettingFragment) this);
        }
    }
}
