/*
 * Connects the sync feature to Google Drive. sync() builds a Drive client from the last signed-in
 * Google account and then, on the RxJava io scheduler, runs FolderSetupTask to find or create the
 * app folder and its files subfolder. When that setup completes, SyncReadyCallback marks the
 * helper connected. The other methods are blocking Drive calls used by FolderSetupTask and
 * SyncTask: name lookups that return the first match or null, folder creation, upload, and
 * download by name. Each of them needs drive to have been built by sync() first, and each can
 * throw IOException.
 */
package app.drivesync;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.dalrovio.R;
import com.dalrovio.pref.SharePref;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Objects;

import app.util.AppUtils;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public final class DriveHelper {

    /**
     * Application context used to look up the signed-in account and the app_name string;
     * FolderSetupTask also reads it.
     */
    public Context context;

    /**
     * Holds prefFolderId and prefSubFolderId, which FolderSetupTask writes.
     */
    public SharePref prefs;
    /**
     * Stays null until sync() finds a signed-in account; every Drive method below dereferences it.
     */
    public Drive drive;

    /**
     * Read by SyncReadyCallback, which casts it to CallbackAdapter; when it is null, nothing is
     * told that setup ended.
     */
    public SyncListener listener;

    /**
     * Set to true by SyncReadyCallback on the io thread after folder setup completes; stays false
     * when no account is signed in or the setup throws.
     */
    public boolean connected;

    /**
     * Keeps the setup observer from each sync() call; calling sync() again adds another observer
     * rather than replacing the old one.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public DriveHelper(Context context, SharePref prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    /**
     * Builds the Drive client at start when an account is already signed in, so a sync can run
     * without signing in again.
     */
    public final void init() {
        sync();
    }

    /**
     * Each call rebuilds drive and starts a fresh folder setup, so two quick calls can run two
     * setups at the same time.
     */
    public final void sync() {
        GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(context);
        // With no signed-in account nothing is built, and drive keeps its previous value, which is
        // null on first use.
        if (lastAccount == null) {
            return;
        }
        // The DRIVE_FILE scope limits the client to files this app created or opened.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context,
                Collections.singleton(DriveScopes.DRIVE_FILE));
        credential.setSelectedAccount(GoogleSignIn.getLastSignedInAccount(context).getAccount());
        drive = new Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                new GsonFactory(),
                credential)
                .setApplicationName(context.getString(R.string.app_name))
                .setRootUrl(DriveRootUrl.get())
                .build();
        // Run the folder setup on the io scheduler and report readiness on completion
        Completable completable = Completable.fromAction(new FolderSetupTask(this));
        Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        SyncReadyCallback onComplete = new SyncReadyCallback(this);
        Consumer<Throwable> onError = Throwable::printStackTrace;
        // The observer runs onComplete once FolderSetupTask returns, and onError if it throws, for
        // example an IOException from a Drive request.
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
        try {
            // The observer is subscribed at once; the setup itself runs on the scheduler.
            completable.subscribeOn(scheduler).subscribe(observer);
        } catch (NullPointerException e) {
            // NullPointerExceptions are rethrown unchanged. Any other Throwable goes to
            // Exceptions.throwIfFatal and RxJavaPlugins.onError and is then wrapped as the cause of
            // an NPE, so sync() needs no checked throws clause.
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException(
                    "Actually not, but can't pass out an exception otherwise...");
            npe.initCause(e);
            throw npe;
        }
        // Reached only when subscribe returned without throwing.
        disposables.add(observer);
    }

    /**
     * A null or empty folderId places the file in the Drive root. The call blocks until the upload
     * finishes and returns the metadata of the created file.
     */
    public final File uploadFile(InputStream inputStream, String name, String folderId) throws IOException {
        File fileMetadata = new File()
                .setMimeType("")
                .setParents(Collections.singletonList(TextUtils.isEmpty(folderId) ?
                        "root" : folderId)).setName(name);
        InputStreamContent mediaContent = new InputStreamContent("", inputStream);
        return drive.files().create(fileMetadata, mediaContent)
                .execute();
    }

    /**
     * Because of setFields("id"), only the id of the returned File is filled in, and the id is all
     * FolderSetupTask reads. With no folderID, no parent is set.
     */
    public final File createFolder(String folderName, String folderID) throws IOException {
        File googleFolder = new File();
        googleFolder.setName(folderName);
        googleFolder.setMimeType("application/vnd.google-apps.folder");
        if (!TextUtils.isEmpty(folderID)) { // running under a folder
            googleFolder.setParents(Collections.singletonList(folderID));
        }
        return drive.files().create(googleFolder)
                .setFields("id").execute();
    }

    /**
     * Matches the exact name for any file type and skips trashed files. When several files match,
     * the first one in the list result wins. Example: name Tom's in folder abc gives name =
     * 'Tom\'s' and trashed = false and parents in 'abc'.
     */
    public final File findFile(String folderName, String folderID) throws IOException {
        String queryString;
        if (TextUtils.isEmpty(folderID)) {
            queryString = String.format("name = '%s' " +
                    "and trashed = false", escapeQuery(folderName));
        } else {
            queryString = String.format("name = '%s' " +
                    "and trashed = false " +
                    "and parents in '%s'", escapeQuery(folderName), escapeQuery(folderID));
        }
        FileList result = drive.files().list()
                .setQ(queryString)
                .execute();
        // Returns null when the result is missing or has no files.
        if (result != null && AppUtils.isNotEmpty(result.getFiles())) {
            return result.getFiles().get(0);
        } else {
            return null;
        }
    }

    /**
     * Makes two requests: a name lookup, then a media download using the id of the first match.
     * Returns null when no file has that name; otherwise the returned stream belongs to the
     * caller.
     */
    public final InputStream downloadFile(String folderName, String folderId)
            throws IOException {
        File existFile = findFile(folderName, folderId);
        if (existFile != null) {
            return drive.files().get(existFile.getId())
                    .executeMediaAsInputStream();
        } else {
            return null;
        }
    }

    /**
     * Works like findFile, but the query is limited to the Drive folder MIME type, so a plain file
     * with the folder's name is not matched.
     */
    public final File findFolder(String folderName, String folderID) throws IOException {
        FileList result;
        String queryString;
        if (TextUtils.isEmpty(folderID)) {
            queryString = String.format("mimeType = 'application/vnd.google-apps.folder' " +
                    "and name = '%s' " +
                    "and trashed = false", escapeQuery(folderName));
        } else {
            queryString = String.format("mimeType = 'application/vnd.google-apps.folder' " +
                    "and name = '%s' " +
                    "and trashed = false " +
                    "and parents in '%s'", escapeQuery(folderName), escapeQuery(folderID));
        }
        result = drive.files().list()
                .setQ(queryString)
                .execute();
        if (result != null && AppUtils.isNotEmpty(result.getFiles())) {
            return result.getFiles().get(0);
        } else {
            return null;
        }
    }

    // Values are quoted with ' in Drive queries, so backslashes and quotes must be escaped
    private static String escapeQuery(String value) {
        // Example: a\b's becomes a\\b\'s. Backslashes are escaped first so the backslash added
        // before a quote is not doubled again.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    public interface SyncListener {
    }
}
