/*
 * Runs UpdateItemsStatusTask inside a Single and reports exactly one boolean to deleteResult,
 * whether the task returns or throws, so an observer always hears back.
 */
package app.dortetor;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;

import java.util.List;
import java.util.Set;

import app.vault.ItemStatus;
import io.reactivex.Single;
import ji.common.entity.Request;

/**
 * Moves the selected trash rows to another status (restore or archive) and posts the result to
 * deleteResult. The ids are positions in items, as UpdateItemsStatusTask reads them.
 */
public final class UpdateItemsStatusRequest extends Request<Boolean> {
    public final DorteTorViewModel viewModel;
    public final Set<Integer> selectedPositions;
    /**
     * Raw list; its elements are whatever UpdateItemsStatusTask reads at the selected positions.
     */
    public final List items;
    public final ItemStatus status;

    public UpdateItemsStatusRequest(DorteTorViewModel viewModel, Request.Option option, Set<Integer> selectedPositions, List items, ItemStatus status) {
        super(option);
        this.viewModel = viewModel;
        this.selectedPositions = selectedPositions;
        this.items = items;
        this.status = status;
    }

    @Override
    public final Single<Boolean> getRequest() {
        return Single.fromCallable(new UpdateItemsStatusTask(this, selectedPositions, items, status));
    }

    @Override
    public final void handleResponse(Boolean result) {
        viewModel.deleteResult.postValue(result);
    }

    @Override
    public final void handleError(Throwable t) {
        // A thrown error is reported the same way as a false result, and the Throwable itself is
        // dropped.
        viewModel.deleteResult.postValue(false);
    }
}
