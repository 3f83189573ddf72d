/*
 * Autofill service base that lazily builds a Hilt ServiceComponentManager. It uses that component
 * to inject the service once, in onCreate, before the framework's own onCreate runs.
 */
package app.autofill;

import android.service.autofill.AutofillService;

import com.zalnotec.mypassword.data.service.MyAutoFllService;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class GeneratedAutofillService extends AutofillService implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later callers skip the lock, and the
        // second check under lock keeps two threads from each building a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            AutofillServiceInjector injector = (AutofillServiceInjector) generatedComponent();
            injector.inject((MyAutoFllService) this);
        }

        super.onCreate();
    }
}
