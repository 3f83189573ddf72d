/*
 * Attaches the component to the Application: a component manager creates it on demand from a
 * supplier, and onCreate injects the app before the platform's own setup runs.
 */
package com.zalnotec.mypassword;

import android.app.Application;

/**
 * The component is built lazily on the first call to generatedComponent(), with this Application as its context.
 */
public abstract class HiltBaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager
            = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
            // The supplier passes this Application as the context module, the source of every
            // Context the providers use.
            return DaggerApplicationComponent.builder()
                    .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(HiltBaseApplication.this))
                    .build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((AppInjector) componentManager.generatedComponent()).injectApp((App) this);
        // Runs after the injection call, so injected fields are already set when the base onCreate
        // runs.
        super.onCreate();
    }
}
