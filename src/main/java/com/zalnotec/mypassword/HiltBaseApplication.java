package com.zalnotec.mypassword;

import android.app.Application;

/**
 * The component is built lazily on the first call to a(), with this Application as its context.
 */
public abstract class HiltBaseApplication extends Application implements y5.b_2 {
    public final dagger.hilt.android.internal.managers.d_2 componentManager
            = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
        @Override
        public Object get() {
            return DaggerApplicationComponent.builder()
                    .applicationContextModule(new x5.a_2(HiltBaseApplication.this))
                    .build();
        }
    });

    @Override
    public final Object a() {
        return componentManager.a();
    }

    @Override
    public void onCreate() {
        ((AppInjector) componentManager.a()).injectApp((App) this);
        // Injection runs before super.onCreate(). The cast requires the concrete subclass to be
        // App, or it throws ClassCastException.
        super.onCreate();
    }
}
