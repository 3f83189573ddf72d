/*
 * Routes a click to one of three actions picked by the type code given at construction, casting
 * the stored fragment to the class that code expects. Type 0 opens the image picker dialog over an
 * AddFragment, type 1 pops a SettingFragment off the back stack, and any other value confirms a
 * ConfirmDialog.
 */
package app.add;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnotec.mypassword.ui.feature.add.AddFragment;
import com.zalnotec.mypassword.ui.feature.setting.SettingFragment;

import java.util.Objects;

import app.ui.dialog.AddImageDialog;

import ji.common.ui.ConfirmDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment fragment;

    public ActionClickListener(final Fragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        // If a type code is paired with a fragment of another class, the cast for that branch
        // throws ClassCastException.
        switch (this.type) {
            default: {
                ((ConfirmDialog)this.fragment).onConfirmClicked();
                return;
            }
            case 0: {
                final AddFragment addFragment = (AddFragment)this.fragment;
                Objects.requireNonNull(addFragment);
                // The chosen image reaches the view model through ImageSelectCallback.
                new AddImageDialog().setCallBack(new ImageSelectCallback(addFragment)).show(addFragment.getChildFragmentManager());
                return;
            }
            case 1: {
                final SettingFragment settingFragment = (SettingFragment)this.fragment;
                settingFragment.popBackStack();
                return;
            }
        }
    }
}
