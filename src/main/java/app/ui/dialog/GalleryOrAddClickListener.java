/*
 * Click dispatcher keyed by action: 0 asks an AddImageDialog for storage read permission and
 * registers ActionTask(dialog, 1) as the grant handler, and any other value saves the item of an
 * AddFragment with false.
 */
package app.ui.dialog;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnotec.mypassword.ui.feature.add.AddFragment;
import com.dalrovio.permission.PermissionsHelper;

import app.task.ActionTask;

public final class GalleryOrAddClickListener implements View.OnClickListener {
    /**
     * Typed as Fragment because both possible targets are fragments; the action picks the cast.
     */
    public final Fragment target;
    public final int action;

    public GalleryOrAddClickListener(Fragment target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                AddImageDialog dialog = (AddImageDialog)target;
                PermissionsHelper.with(dialog).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGrant(new ActionTask(dialog, 1))
                        .execute();
                break;
            default:
                ((AddFragment)target).saveItem(false);
                break;
        }
    }
}
