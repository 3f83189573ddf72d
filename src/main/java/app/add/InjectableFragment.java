/*
 * Base fragment that plugs into Hilt's fragment component handling. generatedComponent lazily
 * builds one FragmentComponentManager, and both onAttach overloads wrap the context and then run
 * injectAddFragment once through the FragmentInjector cast. getContext, onGetLayoutInflater and
 * the view model factory hand out Hilt-aware versions. The context wrapper and injectedFlag are
 * set on the first attach and reused afterwards.
 */
package app.add;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ji.common.ui.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for AddFragment that wraps the context, creates one component and injects once.
 */
public abstract class InjectableFragment<VM extends androidx.viewbinding.ViewBinding> extends BaseFragment<VM> implements GeneratedComponentManager<Object> {
    /**
     * Built from the base context on first use and kept, so later calls return the same wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * volatile so the unlocked first null check in generatedComponent sees a fully built manager
     * written by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Never reset, so attaching the same instance again skips injectAddFragment.
     */
    public boolean injectedFlag = false;

    public InjectableFragment() {
    }

    public InjectableFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Creates the wrapper once and reuses it, storing the FragmentGetContextFix result that getContext relies
     * on.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            final Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper)FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns null before attach unless disableGetContextFix is set, so callers must handle null.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // A first attach has no wrapper yet and passes; later attaches must come from the activity
        // behind the existing wrapper.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // A different activity throws IllegalStateException rather than reuse a wrapper tied to
        // the earlier one.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        // The flag is set before injecting, so a nested attach during injection cannot inject a
        // second time.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            final FragmentInjector injector = (FragmentInjector)this.generatedComponent();
            injector.injectAddFragment();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            final FragmentInjector injector = (FragmentInjector)this.generatedComponent();
            injector.injectAddFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context so views inflated by this fragment get the Hilt component
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so Hilt view models come from this fragment's component, with the
        // base factory used for the rest.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
