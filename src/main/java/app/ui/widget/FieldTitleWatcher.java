/*
 * Copies a FieldView's title text into its FormField on every change.
 */
package app.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

import app.vault.FormField;

import com.zalnotec.mypassword.ui.widget.FieldView;

public final class FieldTitleWatcher implements TextWatcher {

    public final FieldView fieldView;

    public FieldTitleWatcher(FieldView fieldView) {
        this.fieldView = fieldView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        FormField field = fieldView.field;
        // The title is read from editTitle, not from s; with no field bound, edits stay in the
        // view only.
        if (field != null) {
            field.setTitle(fieldView.binding.editTitle.getText().toString());
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {}
}
