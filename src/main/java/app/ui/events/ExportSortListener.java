/*
 * Applies the direction chosen in the sort dialog to the export sort option and publishes it
 * again.
 */
package app.ui.events;

import com.zalnotec.mypassword.ui.feature.export.ExportFragment;
import com.zalnotec.mypassword.ui.feature.export.ExportViewModel;

import app.ui.dialog.SortOrderDialog;

import app.vault.SortOption;

public final class ExportSortListener implements SortOrderDialog.OrderCallBack {
    public final ExportFragment fragment;

    @Override
    public void onOrderSelected(boolean isAsc) {
        ExportViewModel viewModel = fragment.viewModel;
        SortOption option = viewModel.sortOrder.getValue();
        // The current option is changed in place, and the same object is posted again so observers
        // are notified; a null current value throws here.
        option.setAsc(isAsc);
        viewModel.sortOrder.postValue(option);
    }

    public ExportSortListener(ExportFragment fragment) {
        this.fragment = fragment;
    }
}
