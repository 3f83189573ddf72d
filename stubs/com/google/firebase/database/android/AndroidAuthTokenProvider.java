// Stand-in for com.google.firebase.database.android.AndroidAuthTokenProvider
// (com.google.firebase:firebase-database, not served): the step of its addTokenChangeListener that
// the merged lambda g_2 calls when Firebase Auth reports a new ID token.
package com.google.firebase.database.android;

import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.InternalTokenResult;

import java.util.concurrent.ExecutorService;

public final class AndroidAuthTokenProvider {

    private AndroidAuthTokenProvider() {
    }

    /** Hands the new ID token to the listener on the executor. */
    public static void d(ExecutorService executorService, TokenProvider.TokenChangeListener tokenListener,
            InternalTokenResult tokenResult) {
        executorService.execute(() -> tokenListener.onTokenChange(tokenResult.getToken()));
    }
}
