/*
 * Dispatches one click by kind: opening the archive, starting sign-in, or toggling the passcode
 * lock. On the passcode path the switch is flipped first and its new state is then written to
 * PREF_ENABLE_PASSCODE, so the preference matches the view. When the lock has just been turned on
 * and no passcode is stored, a passcode activity opens in SET mode for a result.
 */
package app.home.actions;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.feature.sync.SyncFragment;
import com.zalnotec.mypassword.ui.norvodex.NorvoDexFragment;
import com.zalnotec.mypassword.ui.norvodex.PasscodeActivity;

import app.ui.binding.NorvoDexBinding;

import ji.common.ui.BaseFragment;

/**
 * kind 0 expects a HomeFragment, 1 a SyncFragment, and any other value a NorvoDexFragment; a
 * mismatch throws ClassCastException.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseFragment fragment;

    public FragmentClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.fragment;
                homeFragment.navigate(R.id.toArchive);
                return;
            case 1:
                SyncFragment syncFragment = (SyncFragment) this.fragment;
                syncFragment.signIn();
                return;
            default:
                NorvoDexFragment norvoDexFragment = (NorvoDexFragment) this.fragment;
                SwitchCompat passcodeSwitch = ((NorvoDexBinding) norvoDexFragment.binding).swPlockEnable;
                passcodeSwitch.setChecked(!passcodeSwitch.isChecked());
                // Reads isChecked after the toggle, so a switch that was off stores true.
                norvoDexFragment.pref.putBoolean("PREF_ENABLE_PASSCODE", ((NorvoDexBinding) norvoDexFragment.binding).swPlockEnable.isChecked());
                if (((NorvoDexBinding) norvoDexFragment.binding).swPlockEnable.isChecked()) {
                    String passcode = norvoDexFragment.pref.getString("PREF_PASSCODE", "");
                    // TextUtils.isEmpty treats both null and an empty string as missing, so the
                    // set-passcode screen opens only when none is stored; turning the lock off
                    // never opens it.
                    if (TextUtils.isEmpty(passcode)) {
                        PasscodeActivity.PasscodeMode mode = PasscodeActivity.PasscodeMode.SET;
                        Log.e("Lock", "start set pass");
                        Intent intent = new Intent(norvoDexFragment.getContext(), PasscodeActivity.class);
                        // The mode is sent as its ordinal, so the receiver has to map the int back
                        // through the same enum order; reordering the PasscodeMode constants
                        // changes what is sent.
                        intent.putExtra("data", mode.ordinal());
                        norvoDexFragment.startActivityForResult(intent, 3);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
