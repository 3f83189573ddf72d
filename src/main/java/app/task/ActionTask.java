/*
 * Picks one of three actions by id when run, casting target to the type that id expects, so a
 * mismatched target throws ClassCastException.
 */
package app.task;

import android.content.Intent;

import app.ui.dialog.AddImageDialog;

import com.zalnotec.mypassword.App;
import com.zalnotec.mypassword.ui.splash.SplashActivity;
import com.zalnotec.mypassword.ui.splash.SplashCallback;

import java.util.Objects;

public final class ActionTask implements Runnable {
    public final int id;
    public final Object target;

    public ActionTask(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                ((CursorHolder) this.target).item.invoke();
                return;
            case 1:
                AddImageDialog addImageDialog = (AddImageDialog) this.target;
                Objects.requireNonNull(addImageDialog);
                // Set before the picker starts; the chosen image comes back to the dialog under
                // request code 9.
                App.instance.adsHelper.externalActivityStarted = true;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                addImageDialog.startActivityForResult(intent, 9);
                return;
            default:
                // Any id other than 0 or 1, for example 2, lands here: pending splash callbacks
                // are cancelled before the ad is shown with a callback bound to this activity.
                SplashActivity splashActivity = (SplashActivity) this.target;
                splashActivity.cancelPendingCallbacks();
                App.instance.adsHelper.showAd(new SplashCallback(splashActivity));
                return;
        }
    }
}
