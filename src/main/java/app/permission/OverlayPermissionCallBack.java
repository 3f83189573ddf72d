/*
 * Confirm-dialog callback that, on confirm, sets adsHelper.activateApp and opens this app's
 * draw-over-other-apps settings screen.
 */
package app.permission;

import android.content.Context;
import android.provider.Settings;

import com.zalnotec.mypassword.App;

import ji.common.ui.ConfirmDialog;

public final class OverlayPermissionCallBack extends ConfirmDialog.CallBack {

    public final Context context;
    public OverlayPermissionCallBack(Context context) {
        this.context = context;
    }

    @Override
    public final void onConfirmClicked() {
        super.onConfirmClicked();
        // Set before the screen opens; openSettingsAction handles a failed start with a toast, so
        // the flag stays set even then.
        App.instance.adsHelper.activateApp = true;
        PermissionUtils.openSettingsAction(context, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    }

    @Override
    public final void onCancelClicked() {
        super.onCancelClicked();
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
    }
}
