/*
 * Service-level component type that joins the autofill service injector with Hilt's service
 * component.
 */
package com.zalnotec.mypassword;

import app.autofill.AutofillServiceInjector;

public abstract class ServiceEntryPoint implements AutofillServiceInjector
         ,
        dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
}
