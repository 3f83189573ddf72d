// Stand-in for com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
// (firebase-inappmessaging is not served): whether the message was impressed, and markImpressed (run
// by FavoriteMenuHandler), which records it once the impression was logged.
package com.google.firebase.inappmessaging.internal;

public class DisplayCallbacksImpl {
    private boolean wasImpressed = false;

    /** Records that the message was impressed. */
    public static void markImpressed(DisplayCallbacksImpl callbacks) {
        callbacks.wasImpressed = true;
    }
}
