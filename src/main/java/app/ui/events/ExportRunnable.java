/*
 * Starts an export from the export screen by handing the view model a file request built with the
 * fragment's context.
 */
package app.ui.events;

import android.content.Context;

import com.zalnotec.mypassword.ui.feature.export.ExportFileRequest;
import com.zalnotec.mypassword.ui.feature.export.ExportFragment;
import com.zalnotec.mypassword.ui.feature.export.ExportViewModel;

import java.util.Objects;

public final class ExportRunnable implements Runnable {
    public final ExportFragment fragment;

    public void run() {
        ExportViewModel viewModel = fragment.viewModel;
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must run while it is attached.
        Context context = fragment.requireContext();
        Objects.requireNonNull(viewModel);
        viewModel.execute(new ExportFileRequest(viewModel, context));
    }

    public ExportRunnable(ExportFragment fragment) {
        this.fragment = fragment;
    }
}
