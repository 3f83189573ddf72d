/*
 * Handles a date chosen in a date picker for the export screen. It writes the year, month and day
 * into the calendar it was given, then posts that same calendar as the start or end date,
 * depending on the flag.
 */
package app.ui.events;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.zalnotec.mypassword.ui.feature.export.ExportFragment;
import com.zalnotec.mypassword.ui.feature.export.ExportViewModel;

import java.util.Calendar;
import java.util.Objects;

public final class ExportDateListener implements DatePickerDialog.OnDateSetListener {
    public final ExportFragment fragment;
    public final Calendar calendar;
    /**
     * True routes the date to startDate and false routes it to endDate.
     */
    public final boolean isStartDate;

    public ExportDateListener(ExportFragment fragment, Calendar calendar, boolean isStartDate) {
        this.fragment = fragment;
        this.calendar = calendar;
        this.isStartDate = isStartDate;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Fails at once if the listener was built without a fragment.
        Objects.requireNonNull(fragment);
        // The picker's zero-based month matches Calendar.MONTH.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        ExportViewModel viewModel = fragment.viewModel;
        if (isStartDate) {
            viewModel.startDate.postValue(calendar);
        } else {
            viewModel.endDate.postValue(calendar);
        }
    }
}
