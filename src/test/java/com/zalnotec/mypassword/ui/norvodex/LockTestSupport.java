/*
 * Helpers shared by the lock tests. pref() reaches the app's SharePref, type() and startPasscode()
 * drive PasscodeActivity, and passcodeIntent() builds its launch intent with the mode's ordinal
 * under "data". fingerprintDevice() sets up the shadow fingerprint and keyguard services, grants
 * the permission and registers an in-memory provider named "AndroidKeyStore". That provider lets
 * key generation and lookup by alias run on the JVM. The provider's generator and store share one
 * static map, so keys persist across tests for the life of the JVM.
 */
package com.zalnotec.mypassword.ui.norvodex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import com.dalrovio.pref.SharePref;
import com.zalnotec.mypassword.App;
import com.zalnotec.mypassword.ApplicationComponentImpl;
import com.zalnotec.mypassword.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowKeyguardManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import ji.norvodex.PasscodeView;

/** What the lock's tests share: the app's preferences, typing on the keypad, a fingerprint device. */
final class LockTestSupport {

    private LockTestSupport() {
    }

    /**
     * Reads the sharePref provider field of the application's generated component, cast to
     * ApplicationComponentImpl to reach it.
     */
    static SharePref pref() {
        return ((ApplicationComponentImpl) ((App) RuntimeEnvironment.getApplication()).generatedComponent())
                .sharePref.get();
    }

    /** Taps the digits on the passcode screen's keypad. */
    static void type(PasscodeActivity activity, String digits) {
        PasscodeView view = activity.findViewById(com.zalnotec.mypassword.R.id.passcodeView);
        for (char digit : digits.toCharArray()) {
            // Keys are found by an Integer tag equal to the digit's value: '7' - '0' is 7, boxed
            // to Integer 7. The keypad's tags must therefore be Integer objects; a non-digit
            // character gives a tag no key has, and the click on the null view throws.
            view.findViewWithTag(digit - '0').performClick();
        }
        // The looper is idled once, after all the digits, so the activity has handled the whole
        // entry before the caller checks it.
        AppTestSupport.idle();
    }

    static PasscodeActivity startPasscode(Intent intent) {
        // setup() takes the activity through create, start, resume and visible.
        PasscodeActivity activity = Robolectric.buildActivity(PasscodeActivity.class, intent).setup().get();
        AppTestSupport.idle();
        return activity;
    }

    static Intent passcodeIntent(PasscodeActivity.PasscodeMode mode) {
        // The mode travels as its ordinal, so the int read back must match PasscodeMode's
        // declaration order.
        return new Intent(RuntimeEnvironment.getApplication(), PasscodeActivity.class).putExtra("data", mode.ordinal());
    }

    /**
     * A device with a fingerprint sensor, one enrolled finger, a secure lock screen and the
     * permission granted; its key store is a small in-memory "AndroidKeyStore".
     */
    static ShadowFingerprintManager fingerprintDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprint = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        ShadowKeyguardManager keyguard = Shadow.extract(app.getSystemService(KeyguardManager.class));
        keyguard.setIsKeyguardSecure(true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // Providers are registered JVM-wide and outlive a single test, so this one is added only
        // once; later tests reuse it and its key map.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new MemoryKeyStore());
        }
        return fingerprint;
    }

    /** The device's key store: AES keys generated under their alias and read back from the store. */
    public static final class MemoryKeyStore extends Provider {
        /**
         * Shared by Generator and Store: a generated key is put here under its alias, and the
         * store reads it back. Being static, it keeps keys across tests.
         */
        static final Map<String, Key> KEYS = new HashMap<>();

        public MemoryKeyStore() {
            // The provider must carry this name for KeyStore and KeyGenerator lookups that ask for
            // the "AndroidKeyStore" provider to find it.
            super("AndroidKeyStore", 1.0, "in-memory key store for tests");
            // Service names map to SPI class names that the JCA instantiates reflectively, which
            // is why the nested classes are public static with no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static final class Generator extends KeyGeneratorSpi {
            // The key's alias, read by name: this provider may outlive the test's class loader.
            private String alias;

            @Override protected void engineInit(SecureRandom random) { }
            @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
                try {
                    // getKeystoreAlias is called by reflection on whatever spec class is passed; a
                    // spec without that method makes initialisation throw IllegalStateException.
                    alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            @Override protected void engineInit(int keysize, SecureRandom random) { }
            /**
             * Each call makes a fresh random 16-byte AES key and stores it under the alias from
             * the last spec init; if no spec was given, the alias is null and the key goes under a
             * null key.
             */
            @Override protected SecretKey engineGenerateKey() {
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                KEYS.put(alias, key);
                return key;
            }
        }

        public static final class Store extends KeyStoreSpi {
            /**
             * The password is ignored, and an unknown alias gives null.
             */
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
            /**
             * Raw-byte entries, certificate entries, store and load do nothing; only Key objects
             * are kept.
             */
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(OutputStream stream, char[] password) { }
            @Override public void engineLoad(InputStream stream, char[] password) { }
        }
    }
}
