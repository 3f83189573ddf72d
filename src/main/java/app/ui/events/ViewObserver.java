/*
 * Observer shared by the export and item view screens. Kind 0 takes the exported file URI and
 * shows a success dialog whose confirm button opens the file through ShareResultCallback; any
 * other kind updates the item view's favorite icon.
 */
package app.ui.events;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.export.ExportFragment;
import com.zalnotec.mypassword.ui.feature.view.ViewItemFragment;

import ji.common.ui.BaseFragment;
import ji.common.ui.ConfirmDialog;

public final class ViewObserver implements Observer {
    public final BaseFragment fragment;
    public final int kind;

    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                ExportFragment f = (ExportFragment) fragment;
                Uri uri = (Uri) value;
                ConfirmDialog dialog = new ConfirmDialog.Builder(
                        f.requireContext())
                        .setTitle(R.string.export)
                        .setMessage(R.string.export_success)
                        .setConfirmText(R.string.open_file)
                        .setCallBack(new ShareResultCallback(f, uri))
                        .build();
                dialog.show(f.getChildFragmentManager());
                break;
            default:
                ViewItemFragment vf = (ViewItemFragment) fragment;
                // Unboxing means a null value throws NullPointerException.
                boolean favorite = (Boolean) value;
                vf.updateFavoriteIcon(favorite);
        }
    }

    public ViewObserver(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}
