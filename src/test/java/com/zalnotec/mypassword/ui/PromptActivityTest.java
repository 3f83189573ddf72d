/*
 * Tests the prompt that the autofill dataset's authentication opens: it unlocks with the passcode
 * or a fingerprint, lists vault logins for the requesting app and returns a filled dataset for the
 * one picked. Each test resets the app, runs RxJava IO work at once and sets the passcode 12345.
 * The static helpers save logins, open the prompt, press passcode digits and read list titles, and
 * the service tests reuse them. The prompt reads the requesting app and its fields from the
 * autofill service's static state, so tests call MyAutoFllServiceTest.fill first. DeviceKeyStore
 * registers an in-memory key store named AndroidKeyStore for the fingerprint test.
 */
package com.zalnotec.mypassword.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.app.PendingIntent;
import android.content.Intent;
import android.service.autofill.Dataset;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovio.pref.SharePref;
import com.zalnotec.mypassword.App;
import com.zalnotec.mypassword.ApplicationComponentImpl;
import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.data.service.MyAutoFllServiceTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import app.ui.binding.ActivityPromptBinding;
import app.vault.CardType;
import app.vault.FieldId;
import app.vault.FieldType;
import app.vault.FormField;
import app.vault.ItemStatus;
import app.vault.ItemType;
import app.vault.VaultItem;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import watcher.InputWatcher;

import com.zalnotec.mypassword.ui.norvodex.LockDialog;
import com.zalnotec.mypassword.ui.norvodex.SetQuestionActivity;

/**
 * The pick-an-entry prompt as the autofill framework opens it: unlock, list, pick.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        // With the trampoline scheduler, work the prompt subscribes on the IO scheduler runs
        // synchronously, so the list is filled by the time the test reads it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        prefs().putString("PREF_PASSCODE", "12345");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    public static SharePref prefs() {
        // Preferences go through the SharePref that the app's component provides, the same source
        // the prompt and services read from.
        return ((ApplicationComponentImpl) ((App) RuntimeEnvironment.getApplication()).generatedComponent()).sharePref.get();
    }

    /** A login saved in the vault: the fields its add screen writes. */
    public static void saveLogin(String title, String packageName, FormField... fields) {
        // Only what the add screen writes is set. The item receives its id when inserted.
        VaultItem item = new VaultItem();
        item.setTitle(title);
        item.setItemType(ItemType.LOGIN);
        item.setCardType(CardType.NORMAL);
        item.setStatus(ItemStatus.MAIN);
        item.setPackageName(packageName);
        // Arrays.asList keeps the fields in the order given, which
        // anItemFieldOfAnotherKindIsNotFilled uses to put the username last.
        item.setContents(Arrays.asList(fields));
        ((app.data.dao.ItemDaoImpl) AppTestSupport.database().getItemDao()).insertAndGetIds(new VaultItem[]{item});
    }

    public static FormField field(FieldId id, String value) {
        // Each field is plain text titled with its FieldId name, for example USERNAME.
        return new FormField().setFieldId(id).setFieldType(FieldType.TEXT).setTitle(id.name()).setValue(value);
    }

    public static PromptActivity open(Intent intent) {
        // setup takes the activity through create, start and resume, and the idle then runs work
        // posted while starting.
        PromptActivity prompt = Robolectric.buildActivity(PromptActivity.class, intent).setup().get();
        AppTestSupport.idle();
        return prompt;
    }

    public static void type(PromptActivity prompt, String passcode) {
        // Each character becomes the integer tag of a keypad button, for example '5' - '0' = 5, so
        // the passcode view's digit buttons are found by Integer tags.
        for (char digit : passcode.toCharArray()) {
            ((ActivityPromptBinding) prompt.binding).passcodeView.findViewWithTag(digit - '0').performClick();
        }
        // The idle lets the prompt act on the full passcode before the caller checks the outcome.
        AppTestSupport.idle();
    }

    public static java.util.List<String> rows(PromptActivity prompt) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        RecyclerView list = ((ActivityPromptBinding) prompt.binding).rcvData;
        // Only rows the RecyclerView has laid out as children are read, which covers the few rows
        // these tests save.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(String.valueOf(((android.widget.TextView) list.getChildAt(i).findViewById(com.zalnotec.mypassword.R.id.tvTitle)).getText()));
        }
        return titles;
    }

    static AutofillValue valueOf(Dataset dataset, int index) {
        // Values follow the order of the dataset's field ids.
        return dataset.getFieldValues().get(index);
    }

    @Test
    public void autofillPathUnlocksListsTheAppsLoginAndReturnsTheDataset() throws Exception {
        saveLogin("Shop", "com.other.shop", field(FieldId.USERNAME, "ann"), field(FieldId.PASSWORD, "pw1"));
        saveLogin("Mail", "com.mail", field(FieldId.USERNAME, "bob"), field(FieldId.PASSWORD, "pw2"));
        // Asking the service first tells the prompt the requesting app and its two boxes. The
        // locked dataset is kept so its field ids can be compared later.
        Dataset locked = MyAutoFllServiceTest.fill(MyAutoFllServiceTest.loginScreen("Email", "Password")).getDatasets().get(0);
        // The same request code with FLAG_NO_CREATE finds the service's pending intent, and its
        // saved intent opens the prompt just as the framework would.
        PendingIntent auth = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 1001,
                new Intent(RuntimeEnvironment.getApplication(), PromptActivity.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        PromptActivity prompt = open(shadowOf(auth).getSavedIntent());
        ActivityPromptBinding binding = (ActivityPromptBinding) prompt.binding;
        // Before the passcode is entered, the item list is hidden.
        assertEquals(View.GONE, binding.flPickItem.getVisibility());
        type(prompt, "12345");
        assertEquals(View.VISIBLE, binding.flPickItem.getVisibility());
        assertEquals(View.GONE, binding.flPasscode.getVisibility());
        // Only the logins saved for the requesting app.
        assertEquals(Arrays.asList("Shop"), rows(prompt));
        // The first and only row is Shop.
        binding.rcvData.getChildAt(0).performClick();
        AppTestSupport.idle();
        assertTrue(prompt.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
        // The dataset comes back under the autofill authentication extra, where the framework
        // looks for it.
        Dataset dataset = shadowOf(prompt).getResultIntent().getParcelableExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT);
        // The unlocked dataset covers the same boxes as the locked one, now with values: ann for
        // the username and pw1 for the password.
        assertEquals(locked.getFieldIds(), dataset.getFieldIds());
        assertEquals("ann", valueOf(dataset, 0).getTextValue().toString());
        assertEquals("pw1", valueOf(dataset, 1).getTextValue().toString());
    }

    @Test
    public void anItemFieldOfAnotherKindIsNotFilled() throws Exception {
        // The login holds a password, a card PIN and a username, in that order. The screen has
        // only an email box, so a single filled field holding ann shows that values are matched by
        // field id and not by position.
        saveLogin("Shop", "com.other.shop", field(FieldId.PASSWORD, "pw1"), field(FieldId.CARD_PIN, "1111"),
                field(FieldId.USERNAME, "ann"));
        MyAutoFllServiceTest.fill(MyAutoFllServiceTest.loginScreen("Email"));
        // A plain intent is enough, because the prompt reads the request from the fill just made.
        PromptActivity prompt = open(new Intent(RuntimeEnvironment.getApplication(), PromptActivity.class));
        type(prompt, "12345");
        ((ActivityPromptBinding) prompt.binding).rcvData.getChildAt(0).performClick();
        Dataset dataset = shadowOf(prompt).getResultIntent().getParcelableExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT);
        assertEquals(1, dataset.getFieldIds().size());
        assertEquals("ann", valueOf(dataset, 0).getTextValue().toString());
    }

    @Test
    public void withoutLoginsForTheAppOtherLoginsAreSearchedByTitle() throws Exception {
        saveLogin("Mail", "com.mail", field(FieldId.USERNAME, "bob"));
        saveLogin("Bank", "com.bank", field(FieldId.USERNAME, "cid"));
        MyAutoFllServiceTest.fill(MyAutoFllServiceTest.loginScreen("Email", "Password"));
        PromptActivity prompt = open(new Intent(RuntimeEnvironment.getApplication(), PromptActivity.class));
        type(prompt, "12345");
        // No login is saved for com.other.shop, so all logins are listed, and Bank comes before
        // Mail although it was saved later.
        assertEquals(Arrays.asList("Bank", "Mail"), rows(prompt));
        ActivityPromptBinding binding = (ActivityPromptBinding) prompt.binding;
        // Typing searches once typing pauses; the search button searches at once.
        binding.edtSearch.setText("mai");
        // Advancing by exactly the watcher's delay lets the paused-typing search run. "mai"
        // matches Mail despite the capital letter.
        ShadowLooper.idleMainLooper(InputWatcher.DELAY_MILLIS, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("Mail"), rows(prompt));
        binding.edtSearch.getText().clear();
        binding.edtSearch.getText().append("ban");
        // The button searches for "ban" straight away, needing only an idle for posted work and no
        // typing delay.
        binding.searchButton.performClick();
        AppTestSupport.idle();
        assertEquals(Arrays.asList("Bank"), rows(prompt));
    }

    @Test
    public void fiveWrongPasscodesLockThePromptForThirtyMinutes() {
        PromptActivity prompt = open(new Intent(RuntimeEnvironment.getApplication(), PromptActivity.class));
        // Four wrong passcodes leave the prompt open, with no dialog.
        for (int i = 0; i < 4; i++) {
            type(prompt, "99999");
        }
        assertTrue(prompt.getSupportFragmentManager().getFragments().isEmpty());
        // The fifth wrong passcode brings up the LockDialog.
        type(prompt, "99999");
        assertTrue(prompt.getSupportFragmentManager().getFragments().get(0) instanceof LockDialog);
        // The count is shared: a new prompt opens locked.
        PromptActivity again = open(new Intent(RuntimeEnvironment.getApplication(), PromptActivity.class));
        assertTrue(again.getSupportFragmentManager().getFragments().get(0) instanceof LockDialog);
        // Past the thirty minutes the prompt opens unlocked for passcode entry.
        prefs().putLong("PREF_LAST_TIME_WRONG_PASSCODE", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(31));
        PromptActivity later = open(new Intent(RuntimeEnvironment.getApplication(), PromptActivity.class));
        assertTrue(later.getSupportFragmentManager().getFragments().isEmpty());
        type(later, "12345");
        // A correct passcode resets the wrong count to 0. The default of -1 tells a missing value
        // apart from a reset.
        assertEquals(0, prefs().getInt("PREF_COUNT_WRONG_PASSCODE", -1).intValue());
        assertEquals(View.VISIBLE, ((ActivityPromptBinding) later.binding).flPickItem.getVisibility());
    }

    @Test
    public void forgotOpensTheSecurityQuestion() {
        PromptActivity prompt = open(new Intent(RuntimeEnvironment.getApplication(), PromptActivity.class));
        ((ActivityPromptBinding) prompt.binding).buttonForgot.performClick();
        // Forgot starts SetQuestionActivity with the boolean extra data set to true.
        Intent next = shadowOf(prompt).getNextStartedActivity();
        assertEquals(SetQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("data", false));
    }

    @Test
    public void fingerprintUnlocksAndItsButtonRestartsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The feature, permission, detected hardware with one enrolled fingerprint, secure
        // keyguard and app preference are all set, so the prompt offers the fingerprint button.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        prefs().putBoolean("PREF_ENABLE_FINGER_PRINT", true);
        // The provider is added before the prompt opens and removed in finally, so later tests in
        // the same process find no key store under that name.
        Security.addProvider(new DeviceKeyStore());
        try {
            PromptActivity prompt = open(new Intent(app, PromptActivity.class));
            ActivityPromptBinding binding = (ActivityPromptBinding) prompt.binding;
            assertEquals(View.VISIBLE, binding.passcodeView.getButtonFingerPrint().getVisibility());
            binding.passcodeView.getButtonFingerPrint().performClick();
            // Pressing the fingerprint button starts no other activity.
            assertNull(shadowOf(prompt).getNextStartedActivity());
            // The shadow reports a successful scan, after which the prompt shows the item list as
            // it does after a correct passcode.
            fingerprints.authenticationSucceeds();
            AppTestSupport.idle();
            assertEquals(View.VISIBLE, binding.flPickItem.getVisibility());
        } finally {
            Security.removeProvider("AndroidKeyStore");
        }
    }

    /** The device's key store, which Robolectric does not have: AES keys kept in memory by alias. */
    public static final class DeviceKeyStore extends Provider {
        /**
         * Generator and Store share this one static map, so a key generated under an alias can be
         * loaded from the store. The map is never cleared, so keys outlast a test.
         */
        static final Map<String, Key> keys = new HashMap<>();

        public DeviceKeyStore() {
            // Mapping KeyStore.AndroidKeyStore and KeyGenerator.AES to the inner classes makes
            // KeyStore.getInstance("AndroidKeyStore") and AES key generation from this provider
            // resolve here.
            super("AndroidKeyStore", 1.0, "in-memory key store");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static final class Generator extends KeyGeneratorSpi {
            /**
             * The alias is set only when init receives a KeyGenParameterSpec. The other init forms
             * leave it null.
             */
            String alias;
            @Override protected void engineInit(SecureRandom random) { }
            @Override protected void engineInit(int keysize, SecureRandom random) { }

            @Override
            protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            }

            @Override
            protected SecretKey engineGenerateKey() {
                // Each generated key is a 16-byte AES key put under the alias from init, replacing
                // any earlier key with that alias.
                SecretKey key = new SecretKeySpec(new byte[16], "AES");
                keys.put(alias, key);
                return key;
            }
        }

        public static final class Store extends KeyStoreSpi {
            /**
             * Looking up an alias with no generated or set key returns null.
             */
            @Override public Key engineGetKey(String alias, char[] password) { return keys.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { keys.put(alias, key); }
            /**
             * Raw key bytes, certificates, store and load are ignored, so only Key objects held in
             * the map are kept.
             */
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
            @Override public void engineDeleteEntry(String alias) { keys.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(keys.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return keys.containsKey(alias); }
            @Override public int engineSize() { return keys.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return keys.containsKey(alias); }
            /**
             * Every entry is a key, so no alias is ever reported as a certificate entry.
             */
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(OutputStream stream, char[] password) { }
            @Override public void engineLoad(InputStream stream, char[] password) { }
        }
    }
}
