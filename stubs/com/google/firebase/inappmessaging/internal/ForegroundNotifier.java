// Stand-in for com.google.firebase.inappmessaging.internal.ForegroundNotifier (firebase-inappmessaging
// is not served): whether the app is in the foreground, and the check that runs a while after an
// activity paused (DelayedRunnable runs it): still paused means the app went to the background.
package com.google.firebase.inappmessaging.internal;

public class ForegroundNotifier {
    private boolean foreground = false;
    private boolean paused = true;

    /** Puts the app in the background if it is still paused. */
    public static void backgroundIfStillPaused(ForegroundNotifier notifier) {
        notifier.foreground = (!notifier.foreground || !notifier.paused) && notifier.foreground;
    }
}
