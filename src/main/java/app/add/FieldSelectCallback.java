/*
 * Turns a field template picked in FieldEditDialog into a new deletable form row and appends it to
 * the AddFragment's adapter.
 */
package app.add;

import com.zalnotec.mypassword.ui.feature.add.AddFragment;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;

import app.adapter.DragFieldItem;
import app.ui.dialog.FieldEditDialog;
import app.vault.FieldTemplate;
import app.vault.FormField;

public final class FieldSelectCallback implements FieldEditDialog.FieldSelectListener {
    public final AddFragment fragment;

    public FieldSelectCallback(final AddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFieldSelected(final FieldTemplate fieldTemplate) {
        final FlexibleAdapter<DragFieldItem> adapter = fragment.adapter;
        // When the fragment's adapter is null, the pick is dropped with no effect.
        if (adapter != null) {
            // The title comes from getString, so getName() must return a string resource id;
            // canDelete is true so rows added this way can be removed again.
            adapter.addItem(new DragFieldItem(new FormField().setFieldType(fieldTemplate.getFieldType()).setCanDelete(true)
                    .setIcon(fieldTemplate.getIcon()).setTitle(fragment.getString(fieldTemplate.getName()))
                    .setFieldId(fieldTemplate.getFieldId())));
        }
    }
}
