// Stand-in for com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl
// (firebase-inappmessaging is not served): whether the message was impressed, and the step h (run by
// the merged lambda FavoriteMenuHandler) that records it once the impression was logged.
package com.google.firebase.inappmessaging.internal;

public class DisplayCallbacksImpl {
    private boolean wasImpressed = false;

    /** Records that the message was impressed. */
    public static void h(DisplayCallbacksImpl callbacks) {
        callbacks.wasImpressed = true;
    }
}
