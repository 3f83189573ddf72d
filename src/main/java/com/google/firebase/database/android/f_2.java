package com.google.firebase.database.android;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.messaging.ImageDownloadCompletion;

// Runnable whose target is chosen by the type index passed to the constructor.
public final class f_2 implements Runnable {

    public final int c;

    public final Object d;

    public final Object f;

    public f_2(Object obj, Object obj2, int type) {
        // Type 0 selects the App Check listener call. Any other value, not only 1, takes the image
        // download path.
        this.c = type;
        this.d = obj;
        this.f = obj2;
    }

    @Override
    public final void run() {
        // d and f must match the types the chosen branch casts to, or run throws
        // ClassCastException.
        switch (this.c) {
            case 0:
                AndroidAppCheckTokenProvider.c((TokenProvider.TokenChangeListener) this.d, (AppCheckTokenResult) this.f);
                return;
            default:
                ImageDownloadCompletion.complete(this.d, (TaskCompletionSource) this.f);
                return;
        }
    }
}
