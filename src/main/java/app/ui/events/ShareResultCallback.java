/*
 * Runs when the export success dialog is confirmed. It opens the exported file's URI in a viewer
 * app and grants that app read access, and it shows a toast when no app can open the file.
 */
package app.ui.events;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.export.ExportFragment;

import ji.common.ui.ConfirmDialog;

public final class ShareResultCallback extends ConfirmDialog.CallBack {
    public final ExportFragment fragment;
    public final Uri uri;

    @Override
    public void onConfirmClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // setFlags replaces any existing flags first; the grant and no-history flags are then
        // added on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(fragment.requireContext(), R.string.no_activity_open, Toast.LENGTH_SHORT).show();
        }
    }

    public ShareResultCallback(ExportFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }
}
