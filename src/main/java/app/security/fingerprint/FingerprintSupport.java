package app.security.fingerprint;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public final class FingerprintSupport {
    /**
     * True only on Android N or later with the fingerprint permission granted, both FingerprintManagerCompat checks
     * passing, and a secure keyguard; && stops at the first false.
     */
    public static boolean isFingerprintAvailable(final Context context) {
        final KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        final FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && FingerprintManagerCompat.from(context).isHardwareDetected()
                && ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED)
                && fingerprintManager.hasEnrolledFingerprints()
                && keyguardManager.isKeyguardSecure();
    }
}
