/*
 * Adds Hilt injection to a base fragment. It wraps the fragment's context and layout inflater in
 * Hilt wrappers, builds a component manager lazily, and injects itself on the first attach. Both
 * onAttach overloads call ensureContextWrapper before injecting, so the wrapper exists before
 * generatedComponent is reached. The injected flag makes later attaches skip injection. View
 * models get Hilt's fragment factory, wrapped around the default one.
 */
package app.home.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.zalnotec.mypassword.ui.feature.home.HomeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ji.common.ui.BaseFragment;

public abstract class InjectableFragment<VM extends androidx.viewbinding.ViewBinding, V> extends BaseFragment<VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    public InjectableFragment() {
    }

    public InjectableFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater is rebuilt from a Hilt wrapper around the superclass inflater, so views
        // inflated here see the wrapped context rather than the bare one.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null only when no base context exists and the get-context fix is not
        // disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            // In every other case the Hilt wrapper is returned in place of the base context, and
            // it is built first if it does not exist yet.
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Re-attaching is allowed only to the activity the existing wrapper was built on; a
        // different activity fails this state check.
        dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");

        ensureContextWrapper();
        // Both overloads can run for one attach, and this flag keeps injection to a single call
        // per instance.
        if (!injected) {
            injected = true;
            ((HomeFragmentConsumer) generatedComponent()).accept((HomeFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((HomeFragmentConsumer) generatedComponent()).accept((HomeFragment) this);
        }
    }

    /**
     * Builds the wrapper from super.getContext() rather than this class's getContext, because that
     * method calls back into this one and would recurse.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once, together with the wrapper, and is not refreshed
            // afterwards.
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Creates the component manager once, with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final Object componentLock = new Object();
    /**
     * Volatile, so the unlocked first check in generatedComponent() sees either null or a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * The flag is set before accept is called, so an attach that re-enters during injection does
     * not inject a second time.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
