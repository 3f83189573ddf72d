/*
 * Observes a calendar value and shows it as the export screen's end date, formatted as day, month
 * and four-digit year.
 */
package app.ui.events;

import androidx.lifecycle.Observer;

import app.ui.binding.ExportFragmentBinding;

import com.zalnotec.mypassword.ui.feature.export.ExportFragment;

import java.util.Calendar;

import ji.common.utils.DateFormatUtils;

public final class CalendarObserver implements Observer {
    public final ExportFragment fragment;

    public CalendarObserver(ExportFragment fragment) {
        this.fragment = fragment;
    }

    public void onChanged(Object value) {
        // The cast assumes the observed data holds a Calendar; any other value throws
        // ClassCastException.
        Calendar cal = (Calendar) value;
        ((ExportFragmentBinding) fragment.binding).tvEndDate.setText(
                DateFormatUtils.formatDate(cal, "dd/MM/yyyy"));
    }
}
