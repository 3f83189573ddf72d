/*
 * Base fragment that gives FavoriteFragment Hilt injection. It lazily builds one
 * FragmentComponentManager and wraps the fragment's context and layout inflater in Hilt context
 * wrappers. On the first attach it injects FavoriteFragment through FavoriteFragmentInjector, and
 * it also supplies Hilt's default ViewModel factory. Any subclass must be a FavoriteFragment, or
 * the casts in onAttach throw.
 */
package favorite.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ji.common.ui.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment<VM extends ViewBinding, V> extends BaseFragment<VM> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * volatile, together with componentLock, gives double-checked creation, so threads that race
   * still build only one manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean disableGetContextFix;
  public boolean injectionDone = false;

  public HiltBaseFragment() {
    super();
  }

  public HiltBaseFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked check skips the lock once the manager exists; the second check inside the lock
    // stops a second build.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }


  /**
   * Runs on every attach and getContext call, but builds the wrapper only the first time.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
              (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(),
                      this);
      // disableGetContextFix is read from FragmentGetContextFix on the base context; getContext
      // depends on it.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(
            FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public Context getContext() {
    // With no base context and the fix enabled, it returns null. With the fix disabled, an
    // existing wrapper is returned even after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // A re-attach is accepted only with the same activity; a wrapper tied to another activity
    // fails this check.
    Preconditions.checkState(wrapper == null
                            || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    ensureContextWrapper();
    // injectionDone makes injection run once, even when both onAttach overloads are called.
    if (!injectionDone) {
      injectionDone = true;
      ((FavoriteFragmentInjector) generatedComponent()).injectFavoriteFragment((FavoriteFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injectionDone) {
      injectionDone = true;
      ((FavoriteFragmentInjector) generatedComponent()).injectFavoriteFragment((FavoriteFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt ViewModels can be created for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
