package com.zalnotec.mypassword;

// Application-level component type; it also injects the application.
public abstract class AppEntryPoint implements AppInjector, u5.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.g_2.a_2,
        y5.a_2 {
}
