/*
 * Gives an export fragment a lazily built Hilt FragmentComponentManager, a component-aware context
 * and inflater, and one injection on first attach. Both onAttach overloads build the context
 * wrapper before injecting, so the wrapper exists before inject runs. getContext and
 * onGetLayoutInflater return Hilt context wrappers, and getDefaultViewModelProviderFactory returns
 * Hilt's fragment factory.
 */
package app.ui.events;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import ji.common.ui.BaseFragment;

public abstract class HiltExportFragment<VM extends androidx.viewbinding.ViewBinding> extends BaseFragment<VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;

    public boolean disableGetContextFix;
    /**
     * Volatile so a thread reading the unlocked check in generatedComponent sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();
    public boolean hasInjected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                // Checked again under lock so two threads that both saw null build only one
                // manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Builds the wrapper only once, so later calls keep the first wrapper. disableGetContextFix
     * records FragmentGetContextFix.isFragmentGetContextFixDisabled for the base context as it was
     * at that time.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no base context and disableGetContextFix is false. Once
        // it is true, the wrapper is returned even when the base context is null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when an existing wrapper was built for a different activity
        // than this attach.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // hasInjected is shared by both onAttach overloads; super.onAttach(context) can itself
        // call onAttach(activity), and the flag keeps inject to a single run.
        if (!hasInjected) {
            hasInjected = true;
            // The cast throws ClassCastException if the generated component does not implement
            // ExportFragmentInjector.
            ExportFragmentInjector injector = (ExportFragmentInjector) generatedComponent();
            injector.inject();
        }
    }

    public HiltExportFragment() {
    }

    public HiltExportFragment(int layout) {
        super(layout);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater itself, so views inflated from it see a context wrapper tied to this
        // fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory from super rather than replacing it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!hasInjected) {
            hasInjected = true;
            ExportFragmentInjector injector = (ExportFragmentInjector) generatedComponent();
            injector.inject();
        }
    }
}
