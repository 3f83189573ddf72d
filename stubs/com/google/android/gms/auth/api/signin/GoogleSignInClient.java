// Stands in for com.google.android.gms.auth.api.signin.GoogleSignInClient of play-services-auth
// 17.0.0, whose calls go through Google Play services (availability check, GoogleApiClient), which
// this device does not have. The sign-in intent is the served library's own (SignInHubActivity
// with the GOOGLE_SIGN_IN action), and sign-out clears the account the library stored.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.zzh;
import com.google.android.gms.auth.api.signin.internal.zzp;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this((Context) activity, options);
    }

    /** The intent of the library's sign-in hub, as with Google Play services present. */
    public Intent getSignInIntent() {
        return zzh.zzc(context, options);
    }

    /** Forgets the signed-in account on this device. */
    public Task<Void> signOut() {
        zzp.zzd(context).clear();
        // The task is already complete, while the library's signOut completes only after Play
        // services answers.
        return Tasks.forResult(null);
    }
}
