/*
 * On every change to a FieldView's value, toggles the clear button and copies the whole value text
 * into the bound FormField.
 */
package app.ui.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.ui.binding.FieldViewBinding;
import app.vault.FormField;

import com.zalnotec.mypassword.ui.widget.FieldView;

public final class FieldValueWatcher implements TextWatcher {

    public final FieldView fieldView;

    public FieldValueWatcher(FieldView fieldView) {
        this.fieldView = fieldView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both the visibility check and the stored value read editValue directly rather than the
        // callback's text.
        FieldViewBinding binding = fieldView.binding;
        // the clear button is only shown while there is a value
        binding.buttonClearAll.setVisibility(TextUtils.isEmpty(binding.editValue.getText().toString()) ? View.GONE : View.VISIBLE);
        FormField field = fieldView.field;
        // With no field bound, only the clear button updates.
        if (field != null) {
            // An emptied box stores the empty string, not null.
            field.setValue(fieldView.binding.editValue.getText().toString());
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {}
}
