/*
 * Confirm-dialog callback that, on confirm, sets adsHelper.activateApp and opens the system
 * accessibility settings screen. Cancel and dismiss only run the base behavior.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.zalnotec.mypassword.App;

import ji.common.ui.ConfirmDialog;

public final class AccessibilityPermissionCallBack extends ConfirmDialog.CallBack {

    public final Context context;
    public AccessibilityPermissionCallBack(Context context) {
        this.context = context;
    }

    @Override
    public final void onConfirmClicked() {
        super.onConfirmClicked();
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // The flag is set before the start, so it stays set even when startActivity fails. Such a
        // failure is printed and swallowed instead of leaving the callback.
        try {
            App.instance.adsHelper.activateApp = true;
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
