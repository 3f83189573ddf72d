/*
 * Runs on the io scheduler after each sync() to make sure Drive has a folder named after the app
 * with a "files" subfolder inside it. It stores their ids as prefFolderId and prefSubFolderId.
 * When both ids are already stored, it makes no Drive request and the stored ids are reused as
 * they are.
 */
package app.drivesync;

import android.text.TextUtils;

import com.google.api.services.drive.model.File;
import com.dalrovio.R;

import java.io.IOException;

import io.reactivex.functions.Action;

public final class FolderSetupTask implements Action {
    public final DriveHelper helper;

    public FolderSetupTask(DriveHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() throws IOException {
        DriveHelper driveHelper = helper;
        File googleFolderIdParent = null;
        String folderPath = driveHelper.prefs.getString("prefFolderId", "");
        String subFolderPath = driveHelper.prefs.getString("prefSubFolderId", "");
        // If either id is missing, both steps run again, each looking its folder up before
        // creating it.
        if (TextUtils.isEmpty(folderPath) || TextUtils.isEmpty(subFolderPath)) {
            /* Find the folder, or create it if it does not exist */
            googleFolderIdParent = driveHelper.findFolder(driveHelper.context.getString(R.string.app_name),
                    null);
            if (googleFolderIdParent == null) {
                googleFolderIdParent = driveHelper.createFolder(driveHelper.context.getString(R.string.app_name),
                        null);
            }
            if (googleFolderIdParent != null) {
                driveHelper.prefs.putString("prefFolderId", googleFolderIdParent.getId());
                // The lookup is limited to the app folder, so a "files" folder anywhere else is
                // not matched.
                File googleFolder = driveHelper.findFolder("files", googleFolderIdParent.getId());
                if (googleFolder == null) {
                    googleFolder = driveHelper.createFolder("files", googleFolderIdParent.getId());
                }
                if (googleFolder != null) {
                    driveHelper.prefs.putString("prefSubFolderId", googleFolder.getId());
                }
            }
        }
    }
}
