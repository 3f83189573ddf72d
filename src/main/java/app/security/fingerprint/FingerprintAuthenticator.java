/*
 * Starts a fingerprint authentication that is tied to a hardware-backed key. It first checks
 * FingerprintSupport, then generates an AES/CBC/PKCS7 key in the AndroidKeyStore that can only be
 * used after the user authenticates. It sets up the cipher for encryption with that key, wraps the
 * cipher in a CryptoObject and hands it to FingerprintManagerCompat. A FingerprintAuthCallback
 * carries the caller's AuthCallback. The keyStore, keyGenerator and cipher fields belong to the
 * shared instance and are replaced on every call. If support is missing, the cipher cannot be set
 * up or the permission is absent, the method returns and the callback is never called.
 */
package app.security.fingerprint;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class FingerprintAuthenticator {
    /**
     * Single shared object, so concurrent authenticate calls write to the same keyStore,
     * keyGenerator and cipher fields.
     */
    public static final FingerprintAuthenticator instance = new FingerprintAuthenticator();
    /**
     * Passed as the password argument of getKey when the key is read back from the store.
     */
    public static final char[] keyPassword = new char[]{'a', 'b', 'c', 'd', 'e'};
    public KeyStore keyStore;
    public KeyGenerator keyGenerator;
    public Cipher cipher;

    public void authenticate(final Context context, FingerprintAuthCallback.AuthCallback callback) {
        final FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);

        // Nothing happens when fingerprint use is unavailable, and the caller is not told.
        if (FingerprintSupport.isFingerprintAvailable(context)) {
            try {
                // Lookup failures for the provider, generator and cipher are rethrown unchecked,
                // so they reach the caller as RuntimeException.
                keyStore = KeyStore.getInstance("AndroidKeyStore");
            } catch (KeyStoreException e) {
                throw new RuntimeException("Failed to get an instance of KeyStore", e);
            }
            try {
                keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
            }
            try {
                cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                throw new RuntimeException("Failed to get an instance of Cipher", e);
            }

            try {
                // The AndroidKeyStore must be loaded, here with no parameters, before keys are
                // generated in it.
                keyStore.load(null);
                // A new key is generated under the same alias on every call.
                // setUserAuthenticationRequired means the key is usable only through an
                // authenticated CryptoObject.
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("androidHive",
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setUserAuthenticationRequired(true)
                        .setInvalidatedByBiometricEnrollment(true)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setInvalidatedByBiometricEnrollment(true);
                }

                keyGenerator.init(builder.build());
                keyGenerator.generateKey();
            } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException exc) {
                throw new RuntimeException(exc);
            }

            // cipherInit records whether the key could be used. Failures, including
            // InvalidKeyException subtypes thrown for a key invalidated by a new enrollment, skip
            // authentication without an error.
            boolean cipherInit;
            try {
                keyStore.load(null);
                // The key generated just above is read back by its alias and bound to the cipher
                // in encrypt mode.
                cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey("androidHive", keyPassword));
                cipherInit = true;
            } catch (KeyStoreException | UnrecoverableKeyException | NoSuchAlgorithmException
                     | InvalidKeyException | IOException | CertificateException e) {
                cipherInit = false;
            }
            if (cipherInit) {
                // The CryptoObject ties the cipher to this authentication, so the key's
                // user-authentication requirement is met when a match succeeds.
                FingerprintManagerCompat.CryptoObject cryptoWrapper = new FingerprintManagerCompat.CryptoObject(cipher);
                FingerprintAuthCallback fingerprintCallback = new FingerprintAuthCallback(context);
                fingerprintCallback.callback = callback;
                fingerprintCallback.cancellationSignal = new CancellationSignal();
                // Without the permission nothing starts and the callback never fires.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
                    // Flags are 0 and no handler is given. The cancellation signal is stored only
                    // on the callback object.
                    manager.authenticate(cryptoWrapper, 0, fingerprintCallback.cancellationSignal, fingerprintCallback, null);
                }
            }
        }
    }
}
