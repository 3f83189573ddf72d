// Stand-in for com.google.firebase.appcheck.interop.InternalAppCheckTokenProvider
// (com.google.firebase:firebase-appcheck-interop, not served): the App Check component other Firebase
// libraries register token listeners with.
package com.google.firebase.appcheck.interop;

public interface InternalAppCheckTokenProvider {
    void addAppCheckTokenListener(AppCheckTokenListener listener);
}
