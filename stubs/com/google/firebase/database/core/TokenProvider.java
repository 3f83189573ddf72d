// Stand-in for com.google.firebase.database.core.TokenProvider (com.google.firebase:firebase-database,
// not served): the listeners that receive the auth token, once or on each change.
package com.google.firebase.database.core;

public interface TokenProvider {
    interface GetTokenCompletionListener {
        void onSuccess(String token);

        void onError(String errorMessage);
    }

    interface TokenChangeListener {
        void onTokenChange(String token);
    }
}
