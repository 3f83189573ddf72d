// Stand-in for com.google.firebase.inappmessaging.internal.MetricsLoggerClient (firebase-inappmessaging
// is not served): only the interface that logs an engagement event.
package com.google.firebase.inappmessaging.internal;

public class MetricsLoggerClient {
    public interface EngagementMetricsLoggerInterface {
        void logEvent(byte[] bytes);
    }
}
