package app.security.fingerprint;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class FingerprintSupport {
    /**
     * True only on Android N or later with the fingerprint permission granted, both k0.b_2 checks
     * passing, and a secure keyguard; && stops at the first false.
     */
    public static boolean isFingerprintAvailable(final Context context) {
        final KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        final k0.b_2 fingerprintManager = new k0.b_2(context);
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && new k0.b_2(context).d()
                && f0.a_2.a(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED)
                && fingerprintManager.c()
                && keyguardManager.isKeyguardSecure();
    }
}
