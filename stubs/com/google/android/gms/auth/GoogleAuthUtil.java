// Stands in for com.google.android.gms.auth.GoogleAuthUtil of play-services-auth-base, which asks
// Google Play services for OAuth tokens. Here the token service is this class: an account that is
// signed in on this device (GoogleSignIn) gets a bearer token for it; the local Drive stand-in
// (com.google.api.services.drive.LocalDriveServer) accepts such tokens.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.zzp;

import java.io.IOException;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    /** A token for the account when it is the one signed in on this device. */
    public static String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        GoogleSignInAccount account = zzp.zzd(context).zzh();
        if (account == null || accountName == null || !accountName.equals(account.getEmail())) {
            throw new GoogleAuthException("BadUsername");
        }
        // The scope is ignored, and the token is the prefixed account name rather than an OAuth
        // token from Play services.
        return "local." + accountName;
    }

    /** Tokens are not cached, so there is nothing to clear. */
    public static void clearToken(Context context, String token) {
    }
}
