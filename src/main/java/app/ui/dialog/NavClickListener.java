/*
 * Click dispatcher for a popup's archive toggle, a FavoriteFragment back press, turning on search
 * mode in a DorteTorFragment, and opening the forgotten-question flow from a PasscodeActivity.
 */
package app.ui.dialog;

import android.view.View;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;
import com.zalnotec.mypassword.ui.norvodex.PasscodeActivity;
import com.zalnotec.mypassword.ui.norvodex.SetQuestionActivity;

import app.vault.ItemStatus;

public final class NavClickListener implements View.OnClickListener {
    public final Object target;
    public final int selector;

    public NavClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The selector fixes the cast: 0 is a MoreOptionsPopup, 1 a FavoriteFragment, 2 a
        // DorteTorFragment, and anything else a PasscodeActivity.
        switch (selector) {
            case 0:
                MoreOptionsPopup eventMenu = (MoreOptionsPopup)target;
                // Toggles archiving: an ARCHIVE item is moved back to MAIN, and an item in any
                // other status, TRASH included, is moved to ARCHIVE, both through onDelete.
                eventMenu.listener.onDelete(eventMenu.status == ItemStatus.ARCHIVE ? ItemStatus.MAIN : ItemStatus.ARCHIVE);
                eventMenu.popupWindow.dismiss();
                break;
            case 1:
                ((FavoriteFragment)target).handleBackPress();
                break;
            case 2:
                ((DorteTorFragment) target).setSearchMode(true);
                break;
            default:
                SetQuestionActivity.launchForgotQuestion(((PasscodeActivity) target));
                break;
        }
    }
}
