// Stand-in for com.google.firebase.database.android.AndroidAuthTokenProvider
// (com.google.firebase:firebase-database, not served): the step of its addTokenChangeListener that
// IdTokenCallback runs when Firebase Auth reports a new ID token, and the failure step of its
// getToken that FavoriteMenuHandler calls.
package com.google.firebase.database.android;

import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.api.FirebaseNoSignedInUserException;
import com.google.firebase.internal.InternalTokenResult;

import java.util.concurrent.ExecutorService;

public final class AndroidAuthTokenProvider {

    private AndroidAuthTokenProvider() {
    }

    /** Hands the new ID token to the listener on the executor. */
    public static void notifyTokenChange(ExecutorService executorService, TokenProvider.TokenChangeListener tokenListener,
            InternalTokenResult tokenResult) {
        executorService.execute(() -> tokenListener.onTokenChange(tokenResult.getToken()));
    }

    /** A missing Auth or signed-in user means unauthenticated use (a null token); other failures are errors. */
    public static void onGetTokenFailure(TokenProvider.GetTokenCompletionListener listener, Exception exception) {
        if (exception instanceof FirebaseApiNotAvailableException || exception instanceof FirebaseNoSignedInUserException) {
            listener.onSuccess(null);
        } else {
            listener.onError(exception.getMessage());
        }
    }
}
