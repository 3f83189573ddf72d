package app.ui.dialog;

import android.view.View;

import com.zalnotec.mypassword.ui.feature.home.HomeFragment;

public final class HomeClickListener implements View.OnClickListener {
    public final Object target;
    public final int selector;

    public HomeClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // 0 expects a MoreOptionsPopup and closes it after reporting its Info button. Any other
        // selector expects a HomeFragment and enters search mode.
        switch (selector) {
            case 0:
                MoreOptionsPopup eventMenu = (MoreOptionsPopup)target;
                eventMenu.listener.onInfo();
                eventMenu.popupWindow.dismiss();
                break;
            default:
                ((HomeFragment) target).setSearchMode(true);
                break;
        }
    }
}
