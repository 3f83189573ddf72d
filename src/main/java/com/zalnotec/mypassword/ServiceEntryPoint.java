package com.zalnotec.mypassword;

/**
 * Component type for services; it only combines the listed interfaces.
 */
public abstract class ServiceEntryPoint implements t5.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        y5.a_2 {
}
