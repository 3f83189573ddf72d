/*
 * Confirm-dialog callback that, on confirm, sends the user to the system screen for choosing this
 * app as the autofill service.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zalnotec.mypassword.ui.feature.setting.SettingFragment;

import ji.common.ui.ConfirmDialog;

public final class AutofillConfirmCallBack extends ConfirmDialog.CallBack {
    public final SettingFragment fragment;

    public AutofillConfirmCallBack(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancelClicked() {
        super.onCancelClicked();
    }

    @Override
    public final void onConfirmClicked() {
        super.onConfirmClicked();
        // The system action needs a package: URI naming this app, and request code 1 routes the
        // result back to the fragment's onActivityResult.
        Intent intent = new Intent(Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE).setData(Uri.parse(String.format("package:%s", this.fragment.requireContext().getPackageName())));
        this.fragment.startActivityForResult(intent, 1);
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
    }
}
