/*
 * Runs one two-way sync pass between the local vault and two JSON files in the app's Drive folder:
 * configSync.json, which holds a lastTime, and dataSync.json, which holds items and deletion
 * records. The pass reads the remote config first and stops early if it matches prefLastSync.
 * Otherwise it downloads the remote data and applies deletions in both directions. It then inserts
 * or updates local items from the remote items and fetches their image files from the files
 * subfolder. Finally it uploads the reloaded local data and a new config, deleting the previous
 * Drive copy before each upload. Exceptions that are not caught here make the Action fail.
 */
package app.drivesync;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import ji.common.helper.FileUtilsKt;

import com.google.gson.Gson;
import com.dalrovio.helper.GsonManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import repository.SyncRepository;
import app.data.dao.ItemDao;
import app.data.dao.ItemDaoImpl;
import app.util.AppUtils;
import app.vault.DeletedRecord;
import app.vault.SaveAction;
import app.vault.SyncConfig;
import app.vault.SyncData;
import app.vault.VaultItem;
import io.reactivex.functions.Action;
import kotlin.io.ByteStreamsKt;

public final class SyncTask implements Action {

    public final SyncSession helper;

    public SyncTask(SyncSession helper) {
        this.helper = helper;
    }

    @Override
    public void run() throws Exception {
        SyncSession syncSession = helper;
        SyncConfig remoteConfig;
        try {
            // prefFolderId is the app folder id that FolderSetupTask stores. If it is empty, the
            // lookup searches the whole drive without a parent filter.
            String dataPath = syncSession.prefs.getString("prefFolderId", "");
            InputStream stream = syncSession.drive.downloadFile("configSync.json", dataPath);
            if (stream != null) {
                // Reads the whole stream into memory and decodes it as UTF-8.
                String data = new String(ByteStreamsKt.readBytes(stream), StandardCharsets.UTF_8);
                remoteConfig = (SyncConfig) GsonManager.fromJson(data, SyncConfig.class);
            } else {
                remoteConfig = new SyncConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to download or parse the config is handled like a missing config, so the
            // pass continues.
            remoteConfig = new SyncConfig();
        }
        // If the remote lastTime equals prefLastSync, the pass ends with nothing downloaded, merged
        // or uploaded. With no config on Drive yet (lastTime 0) the pass goes on, so the first
        // device uploads its items.
        if (remoteConfig.getLastTime() != 0L && remoteConfig.getLastTime() == syncSession.prefs.getLong("prefLastSync", 0L).longValue()) {
            return; // no change from other
        }
        SyncData remoteData;
        try {
            String dataPath = syncSession.prefs.getString("prefFolderId", "");
            InputStream stream = syncSession.drive.downloadFile("dataSync.json", dataPath);
            if (stream != null) {
                String data = new String(ByteStreamsKt.readBytes(stream), StandardCharsets.UTF_8);
                remoteData = new Gson().fromJson(data, SyncData.class);
            } else {
                remoteData = new SyncData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An unreadable Drive copy ends the pass as failed, so it is not overwritten.
            throw e;
        }

        SyncData localData = syncSession.vault.loadSyncData();
        ArrayList<String> images = new ArrayList<>();
        // Items this device deleted since its last pass stay deleted: their copies on Drive are not
        // brought back, and the deletions go up with the upload below.
        for (DeletedRecord record : localData.getDeletedItems()) {
            // The loop runs backwards so removing index i does not skip an element. Example: with
            // matching items [A, B], a forward loop would remove A at index 0, shift B down to 0,
            // then move on to index 1 and miss B.
            for (int i = remoteData.getItems().size() - 1; i >= 0; i--) {
                // Items are identified by their creation time, so two items created in the same
                // millisecond are treated as the same item.
                if (remoteData.getItems().get(i).getCreatedAt() == record.getTypeCreatedTime()) {
                    remoteData.getItems().remove(i);
                }
            }
        }

        List<DeletedRecord> remoteDeletions = remoteData.getDeletedItems();
        // Skipped when there are no remote deletions or the local vault is empty.
        if (!AppUtils.isEmpty(remoteDeletions) && AppUtils.isNotEmpty(localData.getItems())) {
            List<VaultItem> removeItems = new ArrayList<>();

            // Runs backwards for the same reason as above, because matches are removed from
            // localData's item list inside the loop.
            for (int i = localData.getItems().size() - 1; i >= 0; i--) {
                VaultItem localItem = localData.getItems().get(i);
                boolean isMatch = false;
                for (int j = 0; j < remoteDeletions.size(); j++) {
                    DeletedRecord record = remoteDeletions.get(j);
                    if (record.getTypeCreatedTime() == localItem.getCreatedAtCalendar().getTimeInMillis()) {
                        // A matched record is taken out of remoteDeletions, so each deletion record
                        // removes at most one local item.
                        remoteDeletions.remove(j);
                        isMatch = true;
                        break;
                    }
                }
                if (isMatch) {
                    removeItems.add(localData.getItems().remove(i));
                }
            }
            SyncRepository database = syncSession.database;
            for (VaultItem item : removeItems) {
                // Removes the database row by creation time and then deletes the item's image
                // file, if it has one.
                database.db.getItemDao().deleteByCreatedAt(item.getCreatedAtCalendar().getTimeInMillis());
                if (!TextUtils.isEmpty(item.getImagePath())) {
                    deleteImage(syncSession, item.getImagePath());
                }
            }
        }
        //from remote to local
        if (!AppUtils.isEmpty(remoteData.getItems())) {
            // Each remote item is paired with the first local item that has the same createdAt.
            // The paired local item is removed from localItems, so it cannot be paired twice.
            for (VaultItem remoteItem : remoteData.getItems()) {
                Pair<SaveAction, VaultItem> data = null;
                List<VaultItem> localItems = localData.getItems();
                for (int i = 0; i < localItems.size(); i++) {
                    VaultItem localItem = localItems.get(i);
                    if (remoteItem.getCreatedAt() == localItem.getCreatedAt()) {
                        // Example: remote updateAt 200 and local 150 give UPDATE. Equal or older
                        // remote copies give NONE and leave the local item as it is.
                        if (remoteItem.getUpdateAt() > localItem.getUpdateAt()) {
                            data = Pair.create(SaveAction.UPDATE, localItems.remove(i));
                        } else {
                            data = Pair.create(SaveAction.NONE, localItems.remove(i));
                        }
                        break;
                    }
                }
                if (data == null) {
                    // No local item has this creation time, so the remote item is added as new.
                    data = Pair.create(SaveAction.INSERT, null);
                }
                VaultItem localUpdateItem = null;
                String path;
                switch (data.first) {
                    case NONE:
                        break;
                    case INSERT:
                        // prefSubFolderId is the "files" subfolder where images are stored on
                        // Drive.
                        path = syncSession.prefs.getString("prefSubFolderId", "");
                        String sourcePath = remoteItem.getImagePath();
                        if (!TextUtils.isEmpty(sourcePath)) {
                            Log.e("Sync:", "start insert attrs:" + sourcePath);
                            String uri = sourcePath;
                            try {
                                // Only the file name of the remote path is used. It names the copy
                                // in the app's files directory and is also the name looked up in
                                // the subfolder on Drive.
                                String name = new File(uri).getName();
                                java.io.File target = new java.io.File(syncSession.context.getFilesDir(), name);
                                InputStream inputStream = syncSession.drive.downloadFile(target.getName(), path);
                                FileUtilsKt.copyFile(inputStream, target);
                                images.add(uri);
                                Log.e("Sync:", "SUccess: attrs:" + uri);
                            } catch (Exception e) {
                                // A failed image download is only logged. The item is still
                                // inserted, but its path is not added to images.
                                Log.e("Sync:", "Error downloadFile:" + uri + "\n" + e);
                            }
                        }
                        localUpdateItem = new VaultItem();
                        localUpdateItem.setCardType(remoteItem.getCardType());
                        localUpdateItem.setCreatedAtCalendar(remoteItem.getCreatedAtCalendar());
                        // The update time is set to the time of the merge, not copied from the
                        // remote item.
                        localUpdateItem.setUpdateAtCalendar(Calendar.getInstance());
                        localUpdateItem.setStatus(remoteItem.getStatus());
                        localUpdateItem.setFavourite(remoteItem.isFavourite());
                        localUpdateItem.setItemType(remoteItem.getItemType());
                        localUpdateItem.setImagePath(remoteItem.getImagePath());
                        localUpdateItem.setDescription(remoteItem.getDescription());
                        localUpdateItem.setContents(remoteItem.getContents());
                        localUpdateItem.setTitle(remoteItem.getTitle());
                        localUpdateItem.setPackageName(remoteItem.getPackageName());
                        break;
                    case UPDATE:
                        localUpdateItem = data.second;
                        path = syncSession.prefs.getString("prefSubFolderId", "");
                        sourcePath = remoteItem.getImagePath();
                        Log.e("Sync:", "start Update attrs:" + sourcePath);
                        // The image is downloaded only when the remote path is set and differs
                        // from the local one. Example: remote path empty and local /files/a.jpg
                        // fails this test; TextUtils.equals then returns false, so the local image
                        // is deleted. When both paths are null, nothing happens.
                        if (!TextUtils.isEmpty(sourcePath) && !sourcePath.equals(localUpdateItem.getImagePath())) {
                            String uri = sourcePath;
                            String name = new File(uri).getName();
                            java.io.File target = new java.io.File(syncSession.context.getFilesDir(), name);
                            try {
                                InputStream inputStream = syncSession.drive.downloadFile(target.getName(), path);
                                FileUtilsKt.copyFile(inputStream, target);
                                images.add(uri);
                                Log.e("Sync:", "Update attrs:" + uri);
                            } catch (Exception e) {
                                Log.e("Sync", "Error update atrr: " + uri + "\n" + e);
                            }
                        } else if (!TextUtils.equals(sourcePath, localUpdateItem.getImagePath())) {
                            deleteImage(syncSession, localUpdateItem.getImagePath());
                        }
                        localUpdateItem.setCardType(remoteItem.getCardType());
                        localUpdateItem.setCreatedAtCalendar(remoteItem.getCreatedAtCalendar());
                        localUpdateItem.setUpdateAtCalendar(Calendar.getInstance());
                        localUpdateItem.setStatus(remoteItem.getStatus());
                        localUpdateItem.setFavourite(remoteItem.isFavourite());
                        localUpdateItem.setItemType(remoteItem.getItemType());
                        localUpdateItem.setImagePath(remoteItem.getImagePath());
                        localUpdateItem.setDescription(remoteItem.getDescription());
                        localUpdateItem.setContents(remoteItem.getContents());
                        localUpdateItem.setTitle(remoteItem.getTitle());
                        localUpdateItem.setPackageName(remoteItem.getPackageName());
                        break;
                }
                // NONE leaves localUpdateItem null, so nothing is written. INSERT and UPDATE both
                // go through insertAndGetIds, and the first returned id is only logged.
                if (localUpdateItem != null) {
                    ItemDao itemDao = syncSession.database.db.getItemDao();
                    VaultItem[] items = {localUpdateItem};
                    Log.e("Sync: ", "" + ((ItemDaoImpl) itemDao).insertAndGetIds(items)[0]);
                }
            }
        }
        try {
            String path = syncSession.prefs.getString("prefFolderId", "");
            // The vault is reloaded so the upload includes the rows inserted and updated above,
            // not the earlier localData snapshot.
            SyncData syncData = syncSession.vault.loadSyncData();
            // images holds the remote paths whose files were downloaded during this pass.
            syncSession.removeMissingImages(syncData.getItems(), images);
            String data = GsonManager.toJson(syncData);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8));
            com.google.api.services.drive.model.File file = syncSession.drive.findFile("dataSync.json", path);
            if (file != null) {
                // findFile returns only the first match, so only one older dataSync.json is
                // deleted before the new upload.
                syncSession.drive.drive.files().delete(file.getId()).execute();
            }
            file = syncSession.drive.uploadFile(inputStream, "dataSync.json", path);
            // The deleted diary is cleared only after the upload returns.
            syncSession.database.db.getDeletedDiaryDao().deleteAll();
            Log.e("Syc........", "OnUpdate data" + file);
        } catch (Exception e) {
            // An upload failure is only printed. The config upload below still runs, and the pass
            // ends without an error.
            e.printStackTrace();
        }
        try {
            String path = syncSession.prefs.getString("prefFolderId", "");
            // Stamps the current time. The next pass, on any device, compares this value with its
            // own prefLastSync.
            SyncConfig config = new SyncConfig(System.currentTimeMillis());
            String data = GsonManager.toJson(config);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8));
            com.google.api.services.drive.model.File file = syncSession.drive.findFile("configSync.json", path);
            if (file != null) {
                syncSession.drive.drive.files().delete(file.getId()).execute();
            }
            file = syncSession.drive.uploadFile(inputStream, "configSync.json", path);
            Log.e("Syc........", "OnUpdate Config" + file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a file only if its canonical path lies inside the app's files directory; canonical
     * paths resolve ".." and symbolic links first. The added separator stops sibling folders from
     * matching. Example: a base ending in /files does not accept /files2/x.jpg. The result of
     * delete() is ignored.
     */
    private static void deleteImage(SyncSession syncSession, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        try {
            File base = syncSession.context.getFilesDir().getCanonicalFile();
            File target = new File(imagePath).getCanonicalFile();
            if (target.getPath().startsWith(base.getPath() + File.separator)) {
                new File(imagePath).delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
