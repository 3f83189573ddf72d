/*
 * Receives the range picked in the date range dialog and posts it to the export view model's range
 * data; SettingClickHandler installs it on that dialog.
 */
package app.ui.events;

import com.zalnotec.mypassword.ui.feature.export.ExportFragment;

import app.ui.dialog.DateRangeDialog;

import app.vault.DateRange;

public final class DateRangeCallback implements DateRangeDialog.DateRangeCallBack {
    public final ExportFragment fragment;

    @Override
    public void onRangeSelected(DateRange range) {
        fragment.viewModel.dateRange.postValue(range);
    }

    public DateRangeCallback(ExportFragment fragment) {
        this.fragment = fragment;
    }
}
