/*
 * Opens a date picker for a FieldView's value, preset to the date currently typed there, in a
 * format chosen by the field's type.
 */
package app.ui.widget;

import android.app.DatePickerDialog;
import android.view.View;

import app.vault.FieldType;
import app.vault.FormField;

import com.zalnotec.mypassword.ui.widget.FieldView;

import java.util.Calendar;

import ji.common.utils.DateFormatUtils;

public final class FieldDatePickerClickListener implements View.OnClickListener {

    public final FieldView fieldView;
    public final FormField field;

    public FieldDatePickerClickListener(FieldView fieldView, FormField field) {
        this.fieldView = fieldView;
        this.field = field;
    }

    @Override
    public final void onClick(View v) {
        String format;
        // SHORT_DATE fields use month and two-digit year; every other type uses day, month and
        // four-digit year.
        if (field.getFieldType() == FieldType.SHORT_DATE) {
            format = "MM/yy";
        } else {
            format = "dd/MM/yyyy";
        }
        // start from the current value, or today when it cannot be parsed
        Calendar date = DateFormatUtils.getDate(fieldView.binding.editValue.getText().toString(), format);
        if (date == null) {
            date = Calendar.getInstance();
        }
        // The same format goes to the set listener, so the picked date is written back in the
        // pattern it was read with.
        new DatePickerDialog(fieldView.getContext(), new FieldDateSetListener(fieldView, format),
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }
}
