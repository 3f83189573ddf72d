/*
 * Reports a failed export to the view model held by the given ExportRequest: onFailure posts FALSE
 * to completionEvent, then the generic unknow_error string to errorMessage.
 */
package app.ui.events;

import app.util.ExportTask;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.export.ExportViewModel;

public final class ExportFailureHandler implements ExportTask.Callback {
    public final ExportRequest request;

    public ExportFailureHandler(ExportRequest request) {
        this.request = request;
    }

    public final void onFailure() {
        ExportViewModel exportViewModel = this.request.viewModel;
        exportViewModel.completionEvent.postValue(Boolean.FALSE);
        exportViewModel.errorMessage.postValue(R.string.unknow_error);
    }
}
