/*
 * Adapts FingerprintManagerCompat's authentication callback to the one-method AuthCallback: a
 * successful fingerprint match is passed on as onSuccess, and every other outcome is left to the
 * base class.
 */
package app.security.fingerprint;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

/**
 * Holds the cancellation signal and the caller's callback, both assigned by
 * FingerprintAuthenticator after construction.
 */
public final class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback
{

    public CancellationSignal cancellationSignal;
    public AuthCallback callback;

    public FingerprintAuthCallback(final Context context) {
    }

    @Override
    public void onAuthenticationSucceeded(final FingerprintManagerCompat.AuthenticationResult result) {
        // The callback field must be assigned before authentication starts, or a success here
        // throws NullPointerException.
        callback.onSuccess();
    }

    public interface AuthCallback {
        void onSuccess();
    }
}
