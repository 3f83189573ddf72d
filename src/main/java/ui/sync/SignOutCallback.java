/*
 * When the user confirms sign-out, signs out of Google Sign-In with the Drive sign-in options. It
 * then clears the stored Drive folder and subfolder ids to empty strings and refreshes the
 * fragment's account display.
 */
package ui.sync;

import app.drivesync.DriveHelper;
import app.drivesync.DriveSignInOptions;

import com.zalnotec.mypassword.ui.feature.sync.SyncFragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import ji.common.ui.ConfirmDialog;

public final class SignOutCallback extends ConfirmDialog.CallBack {
    public final SyncFragment fragment;

    public SignOutCallback(SyncFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onConfirmClicked() {
        GoogleSignInClient client = GoogleSignIn.getClient(fragment.requireContext(), DriveSignInOptions.create());
        // signOut returns a task that is not awaited, so the steps below run straight away.
        client.signOut();
        DriveHelper driveHelper = fragment.viewModel.helper;
        driveHelper.prefs.putString("prefFolderId", "");
        driveHelper.prefs.putString("prefSubFolderId", "");
        fragment.updateAccountInfo();
    }
}
