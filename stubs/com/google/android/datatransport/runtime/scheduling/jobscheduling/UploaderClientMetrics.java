// Helper for the served transport-runtime 3.1.8: the critical section of Uploader.logAndUpdateState
// that resets the client health metrics once a batch carrying them was sent (CallbackAdapter runs
// it). Uploader keeps its ClientHealthMetricsStore private and has no public call
// that resets it, so the store is read from the Uploader's field.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

import java.lang.reflect.Field;

public final class UploaderClientMetrics {

    private UploaderClientMetrics() {
    }

    /** Resets the uploader's client health metrics; returns null like the critical section. */
    public static Object reset(Uploader uploader) {
        try {
            Field field = Uploader.class.getDeclaredField("clientHealthMetricsStore");
            field.setAccessible(true);
            ((ClientHealthMetricsStore) field.get(uploader)).resetClientMetrics();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}
