/*
 * Click handler that dismisses the dialog and then calls finishAffinity, which also finishes the
 * activities below the main activity in the same task affinity.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.zalnotec.mypassword.ui.MainActivity;

public final class DismissAndExitListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public DismissAndExitListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finishAffinity();
    }
}
