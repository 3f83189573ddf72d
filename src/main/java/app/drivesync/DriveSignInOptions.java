/*
 * Builds a new GoogleSignInOptions on every call, starting from DEFAULT_SIGN_IN and adding the
 * email request and the DRIVE_FILE scope.
 */
package app.drivesync;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.DriveScopes;

/**
 * The Google sign-in options of Drive sync: the default sign-in with the account's email and
 * access to the files this app creates on Drive. Sign-in and sign-out use the same options.
 */
public final class DriveSignInOptions {

    private DriveSignInOptions() {
    }

    public static GoogleSignInOptions create() {
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                .build();
    }
}
