/*
 * Handles a tap on a row of the app picker list. It reports the tapped app to the dialog's
 * callback, or null for the blank entry, and then closes the dialog.
 */
package app.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.listener.OnItemClickListener;

import app.adapter.AppItem;

public final class AppItemClickListener implements OnItemClickListener {

    public final AppPickerDialog dialog;

    public AppItemClickListener(AppPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onItemClick(FlexibleAdapter adapter, View view, int position) {
        // When getItem returns null, nothing is reported and the dialog stays open.
        AppItem item = (AppItem) adapter.getItem(position);
        if (item != null) {
            // The empty entry stands for "no app"
            dialog.getCallBack().onAppSelected(TextUtils.isEmpty(item.app.getPackageName()) ? null : item.app);
            // dismissAllowingStateLoss lets the dismiss go ahead even after the host's state has
            // been saved.
            dialog.dismissAllowingStateLoss();
        }
        return false;
    }
}
