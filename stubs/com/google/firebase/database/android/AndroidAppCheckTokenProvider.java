// Stand-in for com.google.firebase.database.android.AndroidAppCheckTokenProvider
// (com.google.firebase:firebase-database, not served): the two steps of its addTokenChangeListener
// that DeferredTokenHandler and TokenChangeRunnable call. Once App Check is available, every new App
// Check token is handed to the database's token listener on the database's executor.
package com.google.firebase.database.android;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.InternalAppCheckTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Provider;

import java.util.concurrent.ExecutorService;

public final class AndroidAppCheckTokenProvider {

    private AndroidAppCheckTokenProvider() {
    }

    /**
     * Registers with the now available App Check provider; each token change runs notifyTokenChange
     * on the executor.
     */
    public static void addTokenListener(ExecutorService executorService, TokenProvider.TokenChangeListener tokenListener,
            Provider<InternalAppCheckTokenProvider> provider) {
        provider.get().addAppCheckTokenListener(
                tokenResult -> executorService.execute(new TokenChangeRunnable(tokenListener, tokenResult, 0)));
    }

    /** Hands the token of the App Check result to the listener. */
    public static void notifyTokenChange(TokenProvider.TokenChangeListener tokenListener, AppCheckTokenResult tokenResult) {
        tokenListener.onTokenChange(tokenResult.getToken());
    }
}
