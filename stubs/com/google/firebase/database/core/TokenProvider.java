// Stand-in for com.google.firebase.database.core.TokenProvider (firebase-database is not served):
// only the listener that receives an auth token.
package com.google.firebase.database.core;

public interface TokenProvider {
    interface GetTokenCompletionListener {
        void onSuccess(String token);
    }
}
