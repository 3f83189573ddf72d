// Stand-in for com.google.firebase.database.core.TokenProvider (com.google.firebase:firebase-database,
// not served): the listener that the token providers hand each new token to.
package com.google.firebase.database.core;

public interface TokenProvider {

    interface TokenChangeListener {
        void onTokenChange(String token);
    }
}
