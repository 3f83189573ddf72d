/*
 * Dialog button handler that finishes only the main activity; the which argument is ignored, so
 * every button does the same.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.zalnotec.mypassword.ui.MainActivity;

public final class FinishMainDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public FinishMainDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        this.activity.finish();
    }
}
