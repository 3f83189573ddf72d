/*
 * Holds the export screen's state as LiveData: the date range, the sort order and the start and
 * end dates, plus one-shot events for completion, the exported file Uri and error message resource
 * ids. The constructor seeds every selection so observers never see it empty.
 */
package com.zalnotec.mypassword.ui.feature.export;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import data.ExportRepository;

import java.util.Calendar;

import ji.common.entity.SingleEvent;
import ji.common.ui.BaseViewModel;

import app.sort.SortField;

import app.vault.DateRange;
import app.vault.SortOption;

public class ExportViewModel extends BaseViewModel {
  public MutableLiveData<DateRange> dateRange;
  public MutableLiveData<SortOption> sortOrder;
  public MutableLiveData<Calendar> startDate;
  public MutableLiveData<Calendar> endDate;
  public SingleEvent<Boolean> completionEvent = new SingleEvent<>();
  public SingleEvent<Uri> exportedFile = new SingleEvent<>();
  public SingleEvent<Integer> errorMessage = new SingleEvent<>();
  public ExportRepository repository;

  public ExportViewModel(ExportRepository repository) {
    this.dateRange = new MutableLiveData<>(DateRange.LAST_7);
    this.sortOrder = new MutableLiveData<>(new SortOption(SortField.NEWEST, false));
    // Both dates start at the current moment and stay that way until the fragment posts its own
    // defaults.
    this.startDate = new MutableLiveData<>(Calendar.getInstance());
    this.endDate = new MutableLiveData<>(Calendar.getInstance());
    this.repository = repository;
  }

  /**
   * Thrown to signal that there is nothing to export; ExportFileRequest maps it to the empty-diary
   * message.
   */
  public static final class EmptyExportException extends Exception {
  }
}
