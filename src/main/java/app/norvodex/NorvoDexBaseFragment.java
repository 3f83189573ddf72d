/*
 * Connects a NorvoDexFragment to Hilt dependency injection. The component manager is created
 * lazily under a lock on first use. The host context is wrapped once, so callers and inflated
 * views see a Hilt-aware context, and injection runs the first time the fragment is attached.
 * Subclasses must be NorvoDexFragment, since both attach paths cast this to that type.
 */
package app.norvodex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zalnotec.mypassword.ui.norvodex.NorvoDexFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import ji.common.ui.BaseFragment;
import androidx.viewbinding.ViewBinding;

public abstract class NorvoDexBaseFragment<VM extends ViewBinding> extends BaseFragment<VM> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    
    /**
     * Set before injecting, so injection runs at most once even when both onAttach overloads fire.
     */
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    
    public NorvoDexBaseFragment() {
        super();
    }
    
    public NorvoDexBaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }
    
    public final void initContextWrapper() {
        // Built only once; later attaches and getContext calls reuse the same wrapper.
        if (contextWrapper == null) {
            contextWrapper =
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final Context getContext() {
        // Returns null while there is no host context. If the fix is disabled, the method instead
        // falls through and hands back the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }
    
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Rejects a second attach to a different activity, because the wrapper and the injected
        // dependencies belong to the first one.
        Preconditions.checkState(wrapper == null
                                       || FragmentComponentManager.findActivity(wrapper) == activity,
                              "onAttach called multiple times with different Context! "
                              + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((NorvoDexInjector) generatedComponent()).injectNorvoDexFragment((NorvoDexFragment) this);
        }
    }
    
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
    
    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context gives views inflated by this fragment access to its Hilt
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
    
    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((NorvoDexInjector) generatedComponent()).injectNorvoDexFragment((NorvoDexFragment) this);
        }
    }
    
    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels requested without an explicit factory are created through Hilt's factory,
        // which wraps the superclass default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
