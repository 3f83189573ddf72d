/*
 * Dialog button handler that opens the app's own package through AppUtils.open, sets check_first1
 * to false in the private my-password preferences, and then finishes the task.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.util.AppUtils;

import com.zalnotec.mypassword.ui.MainActivity;

public final class ResetFirstRunDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ResetFirstRunDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppUtils.open(activity, activity.getPackageName());
        SharedPreferences.Editor editor = activity.getSharedPreferences("my-password", Context.MODE_PRIVATE).edit();
        editor.putBoolean("check_first1", false);
        // commit writes synchronously, so the flag is stored before finishAffinity closes the
        // activities.
        editor.commit();
        activity.finishAffinity();
    }
}
