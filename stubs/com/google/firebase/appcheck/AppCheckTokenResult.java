// Stand-in for com.google.firebase.appcheck.AppCheckTokenResult (com.google.firebase:firebase-appcheck-interop,
// not served): the result an App Check provider reports, read for its token.
package com.google.firebase.appcheck;

public abstract class AppCheckTokenResult {

    public abstract String getToken();
}
