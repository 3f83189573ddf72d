/*
 * Gives a fragment Hilt injection. On first attach it wraps the host context with
 * FragmentComponentManager, builds the component lazily, casts it to
 * PasswordGeneratorFragmentInjector and calls inject once. After that, getContext and the layout
 * inflater hand out the wrapped context. View models come from Hilt's default factory, built
 * around the inherited one.
 */
package app.ui.generator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ji.common.ui.BaseFragment;

public abstract class BaseHiltFragment<VM extends androidx.viewbinding.ViewBinding> extends BaseFragment<VM>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();

    public volatile FragmentComponentManager componentManager;

    public ContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    public boolean injectionDone = false;

    public BaseHiltFragment() {
        super();
    }

    public BaseHiltFragment(int layout) {
        super(layout);
    }

    @Override
    public final Context getContext() {
        // Before attach, this returns null unless disableGetContextFix is already set.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Past that check, callers get the wrapper, not the raw host context.
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // super.getContext() is used because this class's own getContext would call back into
            // this method; the flag is read once, from the same host context.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper kept from an earlier attach must belong to this activity, so re-attaching to a
        // different activity fails here.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // injectionDone keeps injection to a single run, even if both onAttach overloads fire for
        // one attach or the fragment is attached again.
        if (!injectionDone) {
            injectionDone = true;
            PasswordGeneratorFragmentInjector injector = (PasswordGeneratorFragmentInjector) generatedComponent();
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            PasswordGeneratorFragmentInjector injector = (PasswordGeneratorFragmentInjector) generatedComponent();
            injector.inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped for this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
