/*
 * Offers two static steps used in order: generatePublicKey turns the Base64 key text into a
 * PublicKey, and verify checks a purchase's JSON against its Base64 signature with that key.
 * Malformed input yields an IOException from the first and false from the second; only an
 * algorithm missing from the platform escapes as a RuntimeException.
 */
package billing;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the signature Play puts on a purchase: the purchase JSON must be signed (SHA1withRSA) by
 * the private key that belongs to the app's Base64 public key from the Play Console.
 */
public final class Security {
    private static final String TAG = "IABUtil/Security";
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    private Security() {
    }

    // Decodes the Base64 X.509 key; a key that is not Base64 or not an RSA key is an IOException.
    public static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            // Bad characters or padding make decode throw IllegalArgumentException, which is
            // turned into an IOException below.
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // RSA is a required algorithm on every Java platform, so this is not expected to
            // happen.
            throw new RuntimeException(e);
        } catch (IllegalArgumentException | InvalidKeySpecException e) {
            String message = "Invalid key specification: " + e;
            Log.w(TAG, message);
            throw new IOException(message);
        }
    }

    // True only when signature is the Base64 signature of signedData under publicKey.
    public static boolean verify(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // A signature that is not valid Base64 fails before the key is used.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Base64 decoding failed.");
            return false;
        }
        try {
            Signature signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM);
            signatureAlgorithm.initVerify(publicKey);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            signatureAlgorithm.update(signedData.getBytes());
            if (!signatureAlgorithm.verify(signatureBytes)) {
                Log.w(TAG, "Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            Log.w(TAG, "Invalid key specification.");
        } catch (SignatureException e) {
            Log.w(TAG, "Signature exception.");
        }
        // Reached only from the two caught exceptions above.
        return false;
    }
}
