package app.security.fingerprint;

import android.content.Context;

/**
 * Holds the crypto object and the caller's callback, both assigned by FingerprintAuthenticator
 * after construction.
 */
public final class FingerprintAuthCallback extends k0.b_2.a_2
{

    public m0.b_2 cryptoObject;
    public AuthCallback callback;

    public FingerprintAuthCallback(final Context context) {
    }

    public interface AuthCallback {
        void onSuccess();
    }
}
