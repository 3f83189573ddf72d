/*
 * Writes the app chosen in the picker into one form field and redraws that row, using the item and
 * adapter position captured when the picker was opened.
 */
package app.add;

import com.zalnotec.mypassword.ui.feature.add.AddFragment;

import app.adapter.DragFieldItem;
import app.ui.dialog.AppPickerDialog;
import app.vault.AppInfo;

import java.util.Objects;

public final class AppSelectCallback implements AppPickerDialog.AppSelectListener {
    public final AddFragment fragment;
    public final DragFieldItem item;
    public final int position;

    public AppSelectCallback(final AddFragment fragment, final DragFieldItem item, final int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onAppSelected(final AppInfo appInfo) {
        Objects.requireNonNull(fragment);
        item.field.setAppData(appInfo);
        // A null selection stores an empty string as the value, while setAppData still receives
        // null.
        item.field.setValue(appInfo != null ? appInfo.getPackageName() : "");
        fragment.adapter.notifyItemChanged(position);
    }
}
