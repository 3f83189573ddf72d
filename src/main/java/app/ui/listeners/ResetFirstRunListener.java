package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.util.AppUtils;

import com.zalnotec.mypassword.ui.MainActivity;

/**
 * Opens this app's package through AppUtils, clears the first-run flag, then closes every activity
 * in the task.
 */
public final class ResetFirstRunListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ResetFirstRunListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        AppUtils.open(activity, activity.getPackageName());
        SharedPreferences sharedPref = activity.getSharedPreferences("my-password", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // commit() writes synchronously, so the flag is stored before finishAffinity closes the
        // task.
        editor.putBoolean("check_first1", false);
        editor.commit();
        activity.finishAffinity();
    }
}
