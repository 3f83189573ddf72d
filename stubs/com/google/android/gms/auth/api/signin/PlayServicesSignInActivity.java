// Stands in for the sign-in screen of the Google Play services app (package com.google.android.gms),
// which answers the com.google.android.gms.auth.GOOGLE_SIGN_IN intent that the served
// SignInHubActivity (play-services-auth 17.0.0) starts. Play services is not on this device: this
// screen signs in the device's Google account (the first account of type "com.google" in
// AccountManager) with the scopes the app asked for, and answers as Play services does, with a
// SignInAccount under "signInAccount". A device with no Google account gets the "cancelled" error.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

import java.util.ArrayList;

public class PlayServicesSignInActivity extends Activity {

    /** The action of the intent this screen answers. */
    public static final String ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SignInConfiguration config = getIntent().getParcelableExtra("config");
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        if (config == null || accounts.length == 0) {
            setResult(RESULT_CANCELED, new Intent().putExtra("errorCode", GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
            finish();
            return;
        }
        String email = accounts[0].name;
        // Play services gives the profile name; here it is the account name before its first '@',
        // or all of it when there is none.
        String name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
        long expirationTimeSecs = System.currentTimeMillis() / 1000 + 3600;
        // The id is a hash of the email, not a Google account id.
        GoogleSignInAccount account = new GoogleSignInAccount(3, "local-" + email.hashCode(), null, email, name,
                null, null, expirationTimeSecs, email, new ArrayList<>(config.zzm().getScopes()), name, "");
        setResult(RESULT_OK, new Intent().putExtra("signInAccount", new SignInAccount(email, account, account.getId())));
        finish();
    }
}
