/*
 * Coordinates Drive sync. It holds the context, preferences, Drive helper, export repository and
 * sync repository that a pass reads, and collects every pass's subscription in one
 * CompositeDisposable. runSync is started either with a caller's callback or by notifyChanged with
 * none. notifyChanged starts a pass only when auto sync is on and the Drive helper reports it is
 * connected. removeMissingImages works on a pass's item list before upload.
 */
package app.drivesync;

import android.content.Context;
import android.text.TextUtils;

import com.dalrovio.pref.SharePref;

import java.io.File;
import java.util.List;

import app.vault.VaultItem;
import data.ExportRepository;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import repository.SyncRepository;

/**
 * Runs Drive sync passes. A pass (SyncTask) runs on the io scheduler; its result goes to the
 * callback on the main thread, through SyncSuccessAction or SyncErrorConsumer.
 */
public final class SyncSession {

    public Context context;
    public SharePref prefs;
    public DriveHelper drive;
    public ExportRepository vault;
    public SyncRepository database;

    /**
     * Set by SyncSuccessAction when the last pass finished.
     */
    public boolean success;

    /**
     * Every pass's subscription is added here, so disposing this container cancels any pass still
     * running.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public SyncSession(Context context, SharePref prefs, DriveHelper drive, ExportRepository vault,
                       SyncRepository database) {
        this.context = context;
        this.prefs = prefs;
        this.drive = drive;
        this.vault = vault;
        this.database = database;
    }

    /**
     * Called once Google sign-in succeeded: the Drive client is built for the new account and the
     * app folders are set up.
     */
    public final void signIn() {
        drive.sync();
    }

    /**
     * Starts one sync pass. success is cleared until the pass completes.
     */
    public final void runSync(Callback callback) {
        // Cleared before subscribing, so readers see false while a pass runs and a previous pass's
        // true does not linger.
        success = false;
        // SyncTask runs on an io thread and both result handlers run on the main thread. Calling
        // this again while a pass runs starts a second, independent pass.
        disposables.add(Completable.fromAction(new SyncTask(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SyncSuccessAction(this, callback), new SyncErrorConsumer(callback)));
    }

    /**
     * Told that items were removed (their deletions are recorded in the deleted diary). With
     * auto sync on and Drive ready, a pass runs at once so the Drive copy follows; nobody waits for
     * its outcome.
     */
    public final void notifyChanged() {
        // prefAutoSync defaults to false, so while the preference has never been written no
        // automatic pass starts.
        if (prefs.getBoolean("prefAutoSync", false) && drive.connected) {
            runSync(null);
        }
    }

    /**
     * Before the upload: an item whose image file is not on this device, and was not downloaded
     * by this pass (images), loses its image path, so other devices are not sent to a file that
     * does not exist.
     */
    public final void removeMissingImages(List<VaultItem> items, List<String> images) {
        for (VaultItem item : items) {
            String imagePath = item.getImagePath();
            // The tests run in order: a non-empty path, not downloaded in this pass, and no file
            // on disk. For example, "/x/a.jpg" absent from images and from disk is cleared, while
            // a path listed in images is kept even if its file is missing. An empty path never
            // reaches the disk check.
            if (!TextUtils.isEmpty(imagePath) && !images.contains(imagePath) && !new File(imagePath).exists()) {
                // The item is changed in place, so the caller's list objects see the cleared path.
                item.setImagePath("");
            }
        }
    }

    /**
     * Told the outcome of a pass: true on success, false when it failed.
     */
    public interface Callback {
        void onSyncFinished(boolean success);
    }
}
