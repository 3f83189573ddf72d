/*
 * Dispatches a click by an integer selector that also fixes the target's type: a popup's Edit
 * action, opening the add destination for notes, or a fingerprint prompt.
 */
package app.ui.dialog;

import android.util.Pair;
import android.view.View;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.norvodex.PasscodeActivity;

import app.security.fingerprint.FingerprintAuthenticator;
import app.vault.ItemType;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int selector;

    public ActionClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The selector fixes the cast. 0 is a MoreOptionsPopup, which reports its Edit button and then closes.
        switch (selector) {
            case 0:
                MoreOptionsPopup eventMenu = (MoreOptionsPopup)target;
                eventMenu.listener.onEdit();
                eventMenu.popupWindow.dismiss();
                break;
            // Opens the add destination with ItemType.NOTES under the extrasId key.
            case 1:
                ((HomeFragment)target).navigate(R.id.toAdd,
                        androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasId", ItemType.NOTES)));
                break;
            // Any selector other than 0 or 1 lands here, so its target must be a PasscodeActivity
            // or the cast throws ClassCastException.
            default:
                PasscodeActivity activity = (PasscodeActivity)target;
                // The activity is passed as both arguments of authenticate.
                FingerprintAuthenticator.instance.authenticate(activity, activity);
                break;
        }
    }
}
