/*
 * Reacts to events from the form's draggable field rows in AddFragment. A change on an APP field
 * opens AppPickerDialog with an AppSelectCallback that holds that row and its position, a delete
 * hides the soft keyboard, and row clicks are left unhandled.
 */
package app.add;

import android.view.View;

import com.zalnotec.mypassword.ui.feature.add.AddFragment;
import com.dalrovio.helper.KeyboardHelper;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;

import app.adapter.DragFieldItem;
import app.ui.dialog.AppPickerDialog;
import app.vault.FieldId;
import app.vault.FormField;

import java.util.Objects;

public final class ItemActionCallback implements DragFieldItem.FieldItemListener {
    public final AddFragment fragment;

    public ItemActionCallback(final AddFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * position is an adapter position. Only APP fields open the app picker; other fields are ignored.
     */
    @Override
    public final void onFieldChanged(final int position) {
        final DragFieldItem item = this.fragment.adapter.getItem(position);
        // A null item, or a row with no field, is skipped.
        if (item != null) {
            final FormField field = item.field;
            if (field != null && field.getFieldId() == FieldId.APP) {
                Objects.requireNonNull(fragment);
                new AppPickerDialog().setCallBack(new AppSelectCallback(fragment, item, position)).show(fragment.getChildFragmentManager());
            }
        }
    }

    @Override
    public final void onFieldDeleted() {
        // requireActivity throws IllegalStateException if the fragment is detached when the delete
        // arrives.
        KeyboardHelper.hideKeyboard(this.fragment.requireActivity());
    }

    @Override
    public final boolean onItemClick(final FlexibleAdapter<?> adapter, final View view, final int position) {
        // Returns false so the click is not reported as handled.
        return false;
    }
}
