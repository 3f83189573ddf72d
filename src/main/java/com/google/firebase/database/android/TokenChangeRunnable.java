/*
 * Holds a call until run so it can be handed to an executor. kind picks the target, and first and
 * second, fixed at construction, are its arguments.
 */
package com.google.firebase.database.android;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.messaging.ImageDownloadCompletion;

// Runnable whose target is chosen by the type index passed to the constructor.
public final class TokenChangeRunnable implements Runnable {

    public final int kind;

    public final Object first;

    public final Object second;

    public TokenChangeRunnable(Object first, Object second, int kind) {
        // Kind 0 selects the App Check listener call. Any other value, not only 1, takes the image
        // download path.
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // first and second must match the types the chosen branch casts to, or run throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                // This branch needs a TokenChangeListener as first and an AppCheckTokenResult as
                // second.
                AndroidAppCheckTokenProvider.notifyTokenChange((TokenProvider.TokenChangeListener) this.first, (AppCheckTokenResult) this.second);
                return;
            default:
                // first is passed without a cast, so in this branch only second has to be a
                // TaskCompletionSource.
                ImageDownloadCompletion.complete(this.first, (TaskCompletionSource) this.second);
                return;
        }
    }
}
