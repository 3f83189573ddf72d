/*
 * Click dispatcher keyed by selector: 0 requests permissions for an AddImageDialog and starts a
 * photo capture on grant, 1 passes back-press handling to an AddFragment, and any other value
 * starts a purchase from a PremiumActivity.
 */
package app.ui.dialog;

import android.Manifest;
import android.view.View;

import com.zalnotec.mypassword.ui.feature.add.AddFragment;
import com.zalnotec.mypassword.ui.premium.PremiumActivity;
import com.dalrovio.permission.PermissionsHelper;

import ji.purchase.BillingProcessor;

import app.task.CameraCaptureTask;

public final class AddPremiumClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public AddPremiumClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (selector) {
            case 0:
                AddImageDialog dialog = (AddImageDialog)target;
                // All three permissions are requested together, and CameraCaptureTask(dialog, 1)
                // is registered as the grant handler.
                PermissionsHelper.with(dialog).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onGrant(new CameraCaptureTask(dialog, 1))
                        .execute();
                break;
            case 1:
                ((AddFragment)target).handleBackPress();
                break;
            default:
                BillingProcessor.INSTANCE.purchase((PremiumActivity)target, "com.zalnotec.mypassword_yearly");
                break;
        }
    }
}
