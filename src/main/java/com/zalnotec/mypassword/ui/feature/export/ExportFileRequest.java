/*
 * Runs one export for ExportViewModel. ExportCallable produces the data, and ExportListMapper,
 * given the context, turns it into a Single that yields the file Uri. On success the Uri is posted
 * to exportedFile, and on failure a string resource id is posted to errorMessage.
 */
package com.zalnotec.mypassword.ui.feature.export;

import android.content.Context;
import android.net.Uri;

import com.zalnotec.mypassword.R;

import app.ui.events.ExportCallable;
import app.ui.events.ExportListMapper;


import ji.common.entity.Request;

import io.reactivex.Single;

public final class ExportFileRequest extends Request {

  public final ExportViewModel viewModel;
  public final Context context;

  public ExportFileRequest(ExportViewModel viewModel, Context context) {
    this.viewModel = viewModel;
    this.context = context;
  }

  @Override
  public void handleError(Throwable t) {
    super.handleError(t);
    // An EmptyExportException gets its own message, and every other failure falls back to a
    // generic error text.
    if (t instanceof ExportViewModel.EmptyExportException) {
      viewModel.errorMessage.postValue(R.string.empty_diary);
    } else {
      viewModel.errorMessage.postValue(R.string.unknow_error);
    }
  }

  @Override
  public Single<Uri> getRequest() {
    Single source = Single.fromCallable(new ExportCallable(viewModel));
    return source.flatMap(new ExportListMapper(context));
  }

  @Override
  public void handleResponse(Object response) {
    viewModel.exportedFile.postValue((Uri) response);
  }
}
