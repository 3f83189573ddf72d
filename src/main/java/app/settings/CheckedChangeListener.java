/*
 * Forwards each change of a CompoundButton's checked state, with the fragment it was built with,
 * to SettingFragment.onAutofillChanged.
 */
package app.settings;

import android.widget.CompoundButton;

import com.zalnotec.mypassword.ui.feature.setting.SettingFragment;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingFragment fragment;

    public CheckedChangeListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingFragment.onAutofillChanged(this.fragment, isChecked);
    }
}
