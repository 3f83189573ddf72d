/*
 * Click handler that opens the main activity's userLink through AppUtils.open; the field is read
 * at click time, not at construction.
 */
package app.ui.listeners;

import android.view.View;

import app.util.AppUtils;

import com.zalnotec.mypassword.ui.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.open(activity, activity.userLink);
    }
}
