// Stand-in for com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
// (firebase-inappmessaging is not served): a connector that holds the deferred analytics connector
// until analytics becomes available; setAvailableConnector (run by SyncReadyCallback) then keeps the
// available connector in its place.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.inject.Provider;

public class ProxyAnalyticsConnector {
    private volatile Object instance;

    /** Analytics is now available: the connector it provides replaces the deferred one. */
    public static void setAvailableConnector(ProxyAnalyticsConnector connector, Provider provider) {
        connector.instance = provider.get();
    }
}
