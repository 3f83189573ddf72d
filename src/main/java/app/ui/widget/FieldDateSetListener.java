/*
 * Writes the date picked in a DatePickerDialog into a FieldView's value text, formatted with the
 * pattern given at construction.
 */
package app.ui.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.zalnotec.mypassword.ui.widget.FieldView;

import java.util.Calendar;

import ji.common.utils.DateFormatUtils;

public final class FieldDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final FieldView fieldView;
    public final String format;

    public FieldDateSetListener(FieldView fieldView, String format) {
        this.fieldView = fieldView;
        this.format = format;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // Starting from the current time, only year, month and day are replaced; month stays
        // zero-based, as both DatePicker and Calendar use it.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        fieldView.binding.editValue.setText(DateFormatUtils.formatDate(calendar, format));
    }
}
