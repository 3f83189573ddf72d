/*
 * Base activity that wires in Hilt dependency injection. The constructor registers a
 * MainActivityInjector. Once a context is available, that injector asks generatedComponent for the
 * Hilt activity component and injects the subclass through it. The component manager is created
 * lazily with double-checked locking, and the default ViewModel factory is wrapped so that
 * Hilt-provided ViewModels can be resolved.
 */
package app.ui.listeners;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import ji.common.ui.BaseActivity;

public abstract class ComponentActivityBase<VM extends androidx.viewbinding.ViewBinding>
  extends BaseActivity<VM>
  implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  
      /**
       * Volatile so the unlocked null check in generatedComponent sees a fully built manager
       * published by another thread.
       */
      public volatile ActivityComponentManager componentManager;
      public final Object componentLock = new Object();
  
      public boolean injected = false;
  
    @Override
    public final Object generatedComponent() {
      if (componentManager == null) {
        synchronized (componentLock) {
          if (componentManager == null) {
            componentManager = new ActivityComponentManager(/* component activity */ this);
          }
        }
      }
      return componentManager.generatedComponent();
    }
  
    public ComponentActivityBase() {
      addOnContextAvailableListener(new MainActivityInjector(/* injectable activity */ this));
    }
  
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
