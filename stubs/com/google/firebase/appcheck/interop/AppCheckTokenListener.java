// Stand-in for com.google.firebase.appcheck.interop.AppCheckTokenListener
// (com.google.firebase:firebase-appcheck-interop, not served): told of each new App Check token.
package com.google.firebase.appcheck.interop;

import com.google.firebase.appcheck.AppCheckTokenResult;

public interface AppCheckTokenListener {
    void onAppCheckTokenChanged(AppCheckTokenResult tokenResult);
}
