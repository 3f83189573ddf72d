package app.ui.listeners;

import android.content.DialogInterface;

import com.zalnotec.mypassword.ui.MainActivity;

/**
 * Dialog button handler that closes the main activity, whichever button was pressed.
 */
public final class FinishMainListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public FinishMainListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        this.activity.finish();
    }
}
