/*
 * Confirm-dialog callback that, on confirm, sets adsHelper.activateApp and opens the autofill
 * service picker for this app.
 */
package app.permission;

import android.content.Context;
import android.provider.Settings;

import com.zalnotec.mypassword.App;

import ji.common.ui.ConfirmDialog;

public final class AutofillPermissionCallBack extends ConfirmDialog.CallBack {

    public final Context context;

    public AutofillPermissionCallBack(Context context) {
        this.context = context;
    }


    @Override
    public final void onConfirmClicked() {
        super.onConfirmClicked();
        // Set first; openSettingsAction shows a toast on failure instead of throwing, so the flag
        // stays set either way.
        App.instance.adsHelper.activateApp = true;
        PermissionUtils.openSettingsAction(context, Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE);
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
