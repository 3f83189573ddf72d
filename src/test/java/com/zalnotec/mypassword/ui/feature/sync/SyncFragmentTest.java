/*
 * Tests the Drive backup screen and the sync passes behind it under Robolectric. A local Drive
 * server keeps its files in a temporary folder, and the Drive client is pointed at it through the
 * drive.rootUrl system property. The IO scheduler is swapped for trampoline so that Rx work runs
 * on the calling thread. Screen tests open SyncFragment from Home's drawer and finish sign-in by
 * running the sign-in hub and the Play services screen by hand and passing their results back.
 * Merge tests build Install objects, each with its own Room database and preferences on the same
 * signed-in account and Drive, and let them sync in turn.
 */
package com.zalnotec.mypassword.ui.feature.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.room.Room;

import com.dalrovio.pref.SharePref;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.PlayServicesSignInActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.auth.api.signin.internal.zzp;
import com.google.api.services.drive.LocalDriveServer;
import com.zalnotec.mypassword.AppTestSupport;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.data.room.DataBaseManager;
import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.premium.PremiumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.data.dao.DeletedDiaryDaoImpl;
import app.data.dao.ItemDaoImpl;
import app.drivesync.DriveHelper;
import app.drivesync.DriveSignInOptions;
import app.drivesync.SyncSession;
import app.ui.binding.SyncBinding;
import app.vault.CardType;
import app.vault.DeletedRecord;
import app.vault.ItemStatus;
import app.vault.ItemType;
import app.vault.VaultItem;
import billing.IapHelperImpl;
import data.ExportRepository;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import ji.common.ui.ConfirmDialog;
import ji.purchase.IAPConst;
import repository.SyncRepository;

/**
 * The Drive sync screen and its sync passes, run against the local Drive stand-in
 * (LocalDriveServer) and the sign-in stand-in (PlayServicesSignInActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SyncFragmentTest {
    private static final String EMAIL = "drive.user@example.com";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private LocalDriveServer drive;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
        // With trampoline, a tap returns only after the sync work it starts has finished, so
        // toasts, preferences and Drive contents can be checked right away. tearDown undoes this
        // with RxJavaPlugins.reset.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        app = RuntimeEnvironment.getApplication();
        drive = LocalDriveServer.start(0, folder.newFolder("drive"));
        // The Drive client finds the local server through this property, so it must be set before
        // any DriveHelper connects.
        System.setProperty("drive.rootUrl", drive.rootUrl());
        // The library keeps the signed-in account in a static store: start signed out.
        zzp.zzd(app).clear();
        // Sign-in picks this device account. aCancelledSignInLeavesTheScreenSignedOut removes it
        // so that sign-in comes back with no account.
        shadowOf(AccountManager.get(app)).addAccount(new Account(EMAIL, "com.google"));
    }

    @After
    public void tearDown() {
        // The server, the property and the Rx hook are all process-wide. They are undone here so
        // the next test's setUp starts clean.
        drive.stop();
        System.clearProperty("drive.rootUrl");
        RxJavaPlugins.reset();
    }

    // ---- the screen, as a user reaches it: Home's drawer "Backup" (action toSync) ----

    private MainActivity main;

    /**
     * Sets main, which current() and signIn read, so this must run before either of them.
     */
    private SyncFragment openSync() {
        main = AppTestSupport.startMain();
        AppTestSupport.tapDrawerRow(main, R.id.buttonBackup);
        return (SyncFragment) current();
    }

    /**
     * The activity's primary fragment is the navigation host, and that host's own primary child is
     * the screen shown.
     */
    private Fragment current() {
        return main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static SyncBinding views(SyncFragment sync) {
        return (SyncBinding) sync.binding;
    }

    /** Taps "sign in" and lets the sign-in hub and the Play services screen answer. */
    private void signIn(SyncFragment sync) {
        AppTestSupport.tap(views(sync).buttonAction);
        // The action button starts the hub for a result. That request is taken from main's
        // for-result queue, and main then receives whatever result code and intent the hub
        // finished with.
        ShadowActivity.IntentForResult toHub = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<SignInHubActivity> hub = answerSignIn(toHub.intent);
        shadowOf(main).receiveResult(toHub.intent, shadowOf(hub.get()).getResultCode(), shadowOf(hub.get()).getResultIntent());
        AppTestSupport.idle();
    }

    /** The library's sign-in hub runs with the intent, and the Play services screen answers it. */
    private static ActivityController<SignInHubActivity> answerSignIn(Intent toHubIntent) {
        // The hub must itself ask for the Play services screen; the assertion below checks that
        // request by its action.
        ActivityController<SignInHubActivity> hub = Robolectric.buildActivity(SignInHubActivity.class, new Intent(toHubIntent)).setup();
        ShadowActivity.IntentForResult toPlayServices = shadowOf(hub.get()).getNextStartedActivityForResult();
        assertEquals(PlayServicesSignInActivity.ACTION, toPlayServices.intent.getAction());
        Activity screen = Robolectric.buildActivity(PlayServicesSignInActivity.class, new Intent(toPlayServices.intent)).setup().get();
        // The hub finishes only after handling the screen's result off the main thread. The loop
        // drains the looper and sleeps 5 ms per round, up to 4000 rounds (about 20 seconds), and
        // the assertion fails the test if the hub never finishes.
        shadowOf(hub.get()).receiveResult(toPlayServices.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        for (int i = 0; i < 4000 && !hub.get().isFinishing(); i++) {
            AppTestSupport.idle();
            java.util.concurrent.locks.LockSupport.parkNanos(5_000_000L);
        }
        assertTrue(hub.get().isFinishing());
        return hub;
    }

    private String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void screenShowsTheAccountTheLastSyncAndTheAutoSyncSwitch() {
        SyncFragment sync = openSync();
        // Before sign-in, the screen shows the no-account and no-sync texts, leaves the switch off
        // and disables all three action rows.
        assertEquals(app.getString(R.string.backup_no_account_name), text(views(sync).tvAccount));
        assertEquals(app.getString(R.string.no_sync), text(views(sync).tvLastBackup));
        assertFalse(views(sync).swEnableAutoSync.isChecked());
        assertFalse(views(sync).buttonBackup.isEnabled());
        assertFalse(views(sync).buttonRestoreData.isEnabled());
        assertFalse(views(sync).buttonAutoSync.isEnabled());

        signIn(sync);
        // These values are written straight into the view model's preferences. The screen is then
        // rebuilt by going back to Home and in again, and the checks expect it to show them.
        sync.viewModel.pref.putBoolean("prefAutoSync", true);
        sync.viewModel.pref.putLong("prefLastSync", 1_700_000_000_000L);
        // Back to Home and in again.
        sync.popBackStack();
        AppTestSupport.idle();
        AppTestSupport.tapDrawerRow(main, R.id.buttonBackup);
        sync = (SyncFragment) current();
        assertEquals(EMAIL, text(views(sync).tvAccount));
        // The avatar is expected to show the account email's first character.
        assertEquals("d", text(views(sync).tvAvatarName));
        assertTrue(views(sync).swEnableAutoSync.isChecked());
        // The last sync time is expected as two-digit hour and minute, some text, then
        // day/month/year.
        assertTrue(text(views(sync).tvLastBackup).matches("\\d\\d:\\d\\d .+ \\d\\d/\\d\\d/2023"));
        assertTrue(views(sync).buttonBackup.isEnabled());
        assertTrue(views(sync).buttonRestoreData.isEnabled());
        assertTrue(views(sync).buttonAutoSync.isEnabled());
    }

    @Test
    public void signInSignsTheDeviceAccountInAndConnectsDrive() {
        SyncFragment sync = openSync();
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        signIn(sync);
        assertEquals(EMAIL, GoogleSignIn.getLastSignedInAccount(app).getEmail());
        assertEquals(app.getString(R.string.signout), text(views(sync).buttonAction));
        // Connect: the Drive client reached the local Drive and made the app folder and "files".
        DriveHelper helper = sync.viewModel.helper;
        // connected is true and the local Drive holds the two folders, which shows that sign-in
        // also led to a Drive connect.
        assertTrue(helper.connected);
        // drive.names() lists what the local server holds: the app folder, named by the library's
        // app_name, and its "files" subfolder.
        assertEquals(List.of(app.getString(com.dalrovio.R.string.app_name), "files"), drive.names());
        String folderId = helper.prefs.getString("prefFolderId", "");
        assertFalse(folderId.isEmpty());
        // A second connect with the ids forgotten finds the folders instead of making new ones.
        helper.prefs.putString("prefSubFolderId", "");
        // Only the subfolder id was cleared. The count staying at 2 and the folder id staying the
        // same show the folders were found again, not made again.
        helper.sync();
        assertEquals(2, drive.names().size());
        assertEquals(folderId, helper.prefs.getString("prefFolderId", ""));
    }

    @Test
    public void aCancelledSignInLeavesTheScreenSignedOut() {
        // With no device account, sign-in returns nothing. The screen keeps its signed-out text
        // and shows the unknow_error toast.
        shadowOf(AccountManager.get(app)).removeAllAccounts();
        SyncFragment sync = openSync();
        signIn(sync);
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertEquals(app.getString(R.string.backup_no_account_name), text(views(sync).tvAccount));
        assertEquals(app.getString(R.string.unknow_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutAsksThenForgetsTheAccountAndTheFolders() {
        SyncFragment sync = openSync();
        signIn(sync);
        AppTestSupport.tap(views(sync).buttonAction);
        ConfirmDialog dialog = null;
        // Sign-out first shows a ConfirmDialog as a child of the sync fragment. The loop keeps the
        // last match, and the account is still signed in until the dialog is confirmed.
        for (Fragment child : sync.getChildFragmentManager().getFragments()) {
            if (child instanceof ConfirmDialog) dialog = (ConfirmDialog) child;
        }
        assertNotNull(GoogleSignIn.getLastSignedInAccount(app));
        dialog.onConfirmClicked();
        AppTestSupport.idle();
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        // The default "x" tells a stored empty string apart from an absent key. Sign-out is
        // expected to store empty folder ids.
        assertEquals("", sync.viewModel.pref.getString("prefFolderId", "x"));
        assertEquals("", sync.viewModel.pref.getString("prefSubFolderId", "x"));
        assertFalse(views(sync).buttonBackup.isEnabled());
    }

    // ---- sync passes ----

    private static VaultItem item(String title, long createdAt, long updateAt) {
        // Builds a main-status login item with no contents and an empty image path. Across
        // installs, items are matched by createdAt (deleteByCreatedAt, DeletedRecord and idOf all
        // use it), and updateAt decides which copy of an update wins.
        VaultItem item = new VaultItem();
        item.setTitle(title);
        item.setDescription("");
        item.setItemType(ItemType.LOGIN);
        item.setCardType(CardType.NORMAL);
        item.setStatus(ItemStatus.MAIN);
        item.setContents(new ArrayList<>());
        item.setImagePath("");
        item.setCreatedAt(createdAt);
        item.setUpdateAt(updateAt);
        return item;
    }

    private static void save(DataBaseManager db, VaultItem... items) {
        ((ItemDaoImpl) db.getItemDao()).insertAndGetIds(items);
    }

    /**
     * Loads items through the same ExportRepository the sync uses. The titles are sorted into
     * natural String order so the checks do not depend on load order.
     */
    private static List<String> titles(DataBaseManager db) {
        List<String> titles = new ArrayList<>();
        for (VaultItem item : new ExportRepository(db).loadSyncData().getItems()) {
            titles.add(item.getTitle());
        }
        titles.sort(null);
        return titles;
    }

    /** A second install of the app: its own database and preferences, the same Drive account. */
    private static final class Install {
        final DataBaseManager db;
        final SyncSession session;

        Install(Application app, String name) {
            if (GoogleSignIn.getLastSignedInAccount(app) == null) {
                answerSignIn(GoogleSignIn.getClient(app, DriveSignInOptions.create()).getSignInIntent());
            }
            // The tests call DAOs and sync passes on the test thread, so main-thread queries must
            // be allowed.
            db = Room.databaseBuilder(app, DataBaseManager.class, name + ".db").allowMainThreadQueries().build();
            DriveHelper helper = new DriveHelper(app, new SharePref(app, name));
            // Connects to Drive and stores the folder ids in this install's own preferences before
            // the session is built on them.
            helper.sync();
            session = new SyncSession(app, helper.prefs, helper, new ExportRepository(db), new SyncRepository(db));
        }

        void sync() {
            // Runs one full pass, drains any work it posted, and fails the test unless the session
            // reports success.
            session.runSync(null);
            AppTestSupport.idle();
            assertTrue(session.success);
        }
    }

    @Test
    public void backupRowSyncsAndReportsToTheScreen() {
        SyncFragment sync = openSync();
        signIn(sync);
        DataBaseManager db = AppTestSupport.database();
        save(db, item("Mail", 1000L, 1000L));
        ((DeletedDiaryDaoImpl) db.getDeletedDiaryDao()).insertAndGetIds(new DeletedRecord[]{new DeletedRecord(5L)});
        AppTestSupport.tap(views(sync).buttonBackup);
        assertEquals(app.getString(R.string.sync_success), ShadowToast.getTextOfLatestToast());
        assertTrue(sync.viewModel.pref.getLong("prefLastSync", 0L) > 0);
        assertTrue(text(views(sync).tvLastBackup).matches("\\d\\d:\\d\\d .+ \\d\\d/\\d\\d/\\d{4}"));
        // A pass writes both dataSync.json and configSync.json to the app folder.
        assertTrue(drive.names().containsAll(List.of("dataSync.json", "configSync.json")));
        // The deletions went up with the items: the local diary is marked synced (emptied).
        assertTrue(db.getDeletedDiaryDao().getAll().isEmpty());
        // Another install reading the Drive copy gets the item.
        Install other = new Install(app, "other");
        other.sync();
        assertEquals(List.of("Mail"), titles(other.db));
    }

    @Test
    public void restoreRowBringsTheDriveItemsIn() {
        SyncFragment sync = openSync();
        signIn(sync);
        Install other = new Install(app, "other");
        // The item is saved in the other install and synced to Drive. The restore row then has to
        // pull it into the app's own database.
        save(other.db, item("Bank", 2000L, 2000L));
        other.sync();
        AppTestSupport.tap(views(sync).buttonRestoreData);
        assertEquals(List.of("Bank"), titles(AppTestSupport.database()));
        assertEquals(app.getString(R.string.sync_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoSyncNeedsPremiumThenTheSwitchFlips() {
        SyncFragment sync = openSync();
        signIn(sync);
        // The switch takes no tap of its own: its row's premium check answers it.
        AppTestSupport.tap(views(sync).swEnableAutoSync);
        // The premium screen is read from the application's shadow, not from main's.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(views(sync).swEnableAutoSync.isChecked());
        assertFalse(sync.viewModel.pref.getBoolean("prefAutoSync", false));

        // Once the premium purchase is recorded, the same tap passes the check and turns on both
        // the switch and the preference.
        new IapHelperImpl(app).savePurchase(IAPConst.IAP_PREMIUM_PROD_ID);
        AppTestSupport.tap(views(sync).swEnableAutoSync);
        assertTrue(views(sync).swEnableAutoSync.isChecked());
        assertTrue(sync.viewModel.pref.getBoolean("prefAutoSync", false));
    }

    // ---- the merge rules, between two installs syncing through the same Drive ----

    @Test
    public void twoInstallsMergeDeletionsUpdatesAndNewItems() throws Exception {
        // a and b share the signed-in account and the one local Drive, but each has its own
        // database and preferences.
        Install a = new Install(app, "a");
        Install b = new Install(app, "b");
        // Unknown remote items are inserted on the other side.
        save(a.db, item("Kept", 10L, 10L), item("Gone", 20L, 20L), item("Edited", 30L, 30L));
        a.sync();
        b.sync();
        // b held nothing before, so all three of a's items are added to it.
        assertEquals(List.of("Edited", "Gone", "Kept"), titles(b.db));

        // A deletion on one side removes the item on the other (the app's delete records it).
        a.db.getItemDao().deleteByCreatedAt(20L);
        ((DeletedDiaryDaoImpl) a.db.getDeletedDiaryDao()).insertAndGetIds(new DeletedRecord[]{new DeletedRecord(20L)});
        // The newer side wins an update: b edits "Edited" later than anything a holds.
        VaultItem edited = item("Edited on b", 30L, Calendar.getInstance().getTimeInMillis() + 60_000L);
        // b's row id for createdAt 30 is set, so this save is expected to change that row. Its
        // updateAt, a minute past now, is later than any value a holds.
        edited.setId(idOf(b.db, 30L));
        save(b.db, edited);
        // An older edit on a loses to the copy on Drive.
        VaultItem stale = item("Kept stale", 10L, 11L);
        stale.setId(idOf(a.db, 10L));
        save(a.db, stale);
        // Three passes: a sends its deletion and edit, b merges them and sends its newer edit, and
        // a pulls that edit back.
        a.sync();
        b.sync();
        a.sync();
        // "Gone" left b through a's deletion record, and "Edited" took b's newer title. Both
        // installs end with the same two titles.
        assertEquals(List.of("Edited on b", "Kept"), titles(b.db));
        assertEquals(titles(b.db), titles(a.db));
    }

    @Test
    public void anUnreadableDriveCopyFailsThePassAndStaysAsItWas() throws Exception {
        Install a = new Install(app, "a");
        Install b = new Install(app, "b");
        save(a.db, item("On Drive", 60L, 60L));
        a.sync();
        // This drive is b's DriveHelper, not the server field of the same name.
        DriveHelper drive = b.session.drive;
        String folderId = b.session.prefs.getString("prefFolderId", "");
        // Deleting the file and then uploading keeps one dataSync.json, now holding truncated
        // JSON.
        drive.drive.files().delete(drive.findFile("dataSync.json", folderId).getId()).execute();
        drive.uploadFile(new ByteArrayInputStream("{\"items\": [".getBytes(StandardCharsets.UTF_8)), "dataSync.json", folderId);
        save(b.db, item("Local", 70L, 70L));
        b.session.runSync(null);
        AppTestSupport.idle();
        // The pass fails on the unreadable copy, and the file still holds the same bytes
        // afterwards, so b's Local item was never written over it.
        assertFalse(b.session.success);
        assertEquals("{\"items\": [", new String(kotlin.io.ByteStreamsKt.readBytes(
                drive.downloadFile("dataSync.json", folderId)), StandardCharsets.UTF_8));
    }

    /**
     * Finds an item's row id by createdAt. If no item matches, it throws an AssertionError
     * carrying that value, so the test fails at the lookup.
     */
    private static long idOf(DataBaseManager db, long createdAt) {
        for (VaultItem item : new ExportRepository(db).loadSyncData().getItems()) {
            if (item.getCreatedAt() == createdAt) return item.getId();
        }
        throw new AssertionError(createdAt);
    }

    @Test
    public void anUpdateKeepsTheImageItStillPointsTo() throws Exception {
        Install a = new Install(app, "a");
        Install b = new Install(app, "b");
        // Both installs run in the one application, so they share this files directory and this
        // image file.
        java.io.File image = new java.io.File(app.getFilesDir(), "item_image_1");
        java.nio.file.Files.write(image.toPath(), new byte[]{1, 2, 3});
        VaultItem withImage = item("Card", 40L, 40L);
        withImage.setImagePath(image.getPath());
        save(a.db, withImage);
        // b's copy of the same item, edited later, points to the same image.
        VaultItem bCopy = item("Card edited", 40L, 41L);
        bCopy.setImagePath(image.getPath());
        save(b.db, bCopy);
        // b syncs first, so Drive holds updateAt 41. a's copy has 40, so a takes the edited title
        // but must keep the image file and path that the newer copy still points to.
        b.sync();
        a.sync();
        assertEquals(List.of("Card edited"), titles(a.db));
        assertTrue(image.exists());
        assertEquals(image.getPath(), new ExportRepository(a.db).loadSyncData().getItems().get(0).getImagePath());
        // A new item from Drive comes with its image, fetched by name from the "files" folder.
        String filesId = a.session.prefs.getString("prefSubFolderId", "");
        // item_image_2 is put into the Drive "files" folder by hand, with bytes that differ from
        // the device file.
        a.session.drive.uploadFile(new ByteArrayInputStream("png".getBytes(StandardCharsets.UTF_8)), "item_image_2", filesId);
        java.io.File elsewhere = new java.io.File(folder.newFolder("a-device"), "item_image_2");
        java.nio.file.Files.write(elsewhere.toPath(), new byte[]{9});
        VaultItem newOne = item("Photo", 50L, 50L);
        newOne.setImagePath(elsewhere.getPath());
        save(a.db, newOne);
        a.sync();
        b.sync();
        // Reading "png" from the files directory shows b fetched the Drive copy by file name
        // instead of using a's local path.
        assertEquals("png", new String(java.nio.file.Files.readAllBytes(
                new java.io.File(app.getFilesDir(), "item_image_2").toPath()), StandardCharsets.UTF_8));
    }
}
