/*
 * Confirm-dialog callback whose confirm restarts the app at SplashActivity; cancel and dismiss
 * only do what the base callback does.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;

import com.zalnotec.mypassword.ui.feature.setting.SettingFragment;
import com.zalnotec.mypassword.ui.splash.SplashActivity;

import ji.common.ui.ConfirmDialog;

public final class RestartConfirmCallBack extends ConfirmDialog.CallBack {
    public final SettingFragment fragment;

    @Override
    public final void onCancelClicked() {
        super.onCancelClicked();
    }

    @Override
    public final void onConfirmClicked() {
        super.onConfirmClicked();
        Context context = this.fragment.requireContext();
        // NEW_TASK combined with CLEAR_TASK discards the current task, so every activity is
        // recreated from the splash screen instead of returning to old ones.
        context.startActivity(new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
    }

    public RestartConfirmCallBack(SettingFragment fragment) {
        this.fragment = fragment;
    }
}
