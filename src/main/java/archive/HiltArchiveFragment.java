/*
 * Provides Hilt dependency injection for ArchiveFragment. The component is created lazily and only
 * once. The context is wrapped so that the fragment and its views see Hilt's wrapper, and
 * injection runs during the first attach. Layout inflation and the default view model factory also
 * go through Hilt. A subclass must be an ArchiveFragment, because injection casts this to that
 * type.
 */
package archive;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ji.common.ui.BaseFragment;

public abstract class HiltArchiveFragment<VM extends androidx.viewbinding.ViewBinding> extends BaseFragment<VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile so that the double-checked lock in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the first inject, so the two onAttach overloads together inject at most once.
     */
    public boolean injected = false;

    public HiltArchiveFragment() {}

    public HiltArchiveFragment(int layoutResID){
        super(layoutResID);
    }

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock and again inside it, so concurrent callers create only one
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper(){
        // Created only once, so both the wrapper and the flag are fixed by the first context seen.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, unless disableGetContextFix is set, rather than wrapping a
        // null base context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity){
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // A second attach is allowed only to the activity the existing wrapper was built for; any
        // other activity throws with this message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // injected stops a second inject, because both onAttach overloads can run for one attach.
        if (!injected) {
            injected = true;
            ((ArchiveFragmentInjector) generatedComponent()).inject((ArchiveFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater with the fragment's Hilt context, so inflated views receive that
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's factory, which falls back to the default for view
        // models that Hilt does not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this path does not check that the context matches an
        // earlier attach.
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((ArchiveFragmentInjector) generatedComponent()).inject((ArchiveFragment) this);
        }
    }
}
