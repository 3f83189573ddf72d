/*
 * Opens this app's settings screens and walks the permission prompts in a fixed order: autofill,
 * then the accessibility service, then drawing over other apps. requestPermissions shows at most
 * one confirm dialog per call and stops at the first grant still missing, so a later call reaches
 * the next step only once the earlier grant is in place. Each dialog's callback opens the matching
 * settings screen.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.autofill.AutofillManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.data.service.MyAccessibilityService;
import com.zalnotec.mypassword.ui.MainActivity;

import ji.common.ui.ConfirmDialog;

public final class PermissionUtils {

    public static void openSettingsAction(Context context, String action) {
        Intent intent = new Intent();
        // The package: data URI points the settings screen at this app's own entry.
        intent.setData(Uri.parse(String.format("package:%s", context.getPackageName())));
        intent.setAction(action);
        // NEW_TASK allows the start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(context, R.string.error_start_activity, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The activity must be a MainActivity, because each dialog is shown through a cast to it; any
     * other FragmentActivity throws ClassCastException when a dialog is needed.
     */
    public static void requestPermissions(FragmentActivity activity) {
        boolean /*autofill permission should be first*/
                isAutofillRequest = true;
        // Below API 28 the flag stays true and the method returns at the next check, so older
        // devices get no dialog at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            isAutofillRequest = false;
            AutofillManager autofillManager = activity.getSystemService(AutofillManager.class);
            if (autofillManager != null && autofillManager.isAutofillSupported()
                    && !autofillManager.hasEnabledAutofillServices()) {
                isAutofillRequest = true;
                new ConfirmDialog.Builder(activity)
                        .setTitle(R.string.request_permission).setMessage(R.string.allow_autofill)
                        .setCancelText(R.string.later)
                        .setConfirmText(R.string.allow)
                        .build().setCallBack(new AutofillPermissionCallBack(activity))
                        .show(((MainActivity) activity).getSupportFragmentManager());
            }
        }
        if (isAutofillRequest) return;

        boolean /*accessibility permission should be second*/
                isConfirmReadView = true;
        // Below API 29 the accessibility step counts as done. Otherwise the secure setting is a
        // colon-separated list of enabled services, and this app's service is found by substring
        // match on its package/class name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isConfirmReadView = false;
            String enabledAccessibilityServices = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (enabledAccessibilityServices != null && enabledAccessibilityServices.contains(activity.getPackageName() + "/" + MyAccessibilityService.class.getName()))
                isConfirmReadView = true;

        }


        if (!isConfirmReadView) {
            new ConfirmDialog.Builder(activity)
                    .setTitle(R.string.request_permission).setMessage(R.string.description_accessibility_service)
                    .setCancelText(R.string.later)
                    .setConfirmText(R.string.allow)
                    .build().setCallBack(new AccessibilityPermissionCallBack(activity))
                    .show(((MainActivity) activity).getSupportFragmentManager());
        }
        // Returns after the accessibility dialog, so only one dialog appears per call.
        if (!isConfirmReadView) return;

        boolean isGranted = false; //permission for draw over apps
        // This point is reached only on API 28 and up, so the M check always holds here; the
        // overlay dialog appears only while canDrawOverlays is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(activity)) {
            isGranted = true;
        }
        if (isGranted) return;

        new ConfirmDialog.Builder(activity)
                .setTitle(R.string.request_permission).setMessage(R.string.request_permission_draw_over_app_message)
                .setCancelText(R.string.later)
                .setConfirmText(R.string.allow)
                .build().setCallBack(new OverlayPermissionCallBack(activity))
                .show(((MainActivity) activity).getSupportFragmentManager());
    }
}
