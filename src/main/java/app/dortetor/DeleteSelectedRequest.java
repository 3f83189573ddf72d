/*
 * Deletes the selected rows forever by running EmptyBinTask over the shown items and the selected
 * positions. It then posts the task's Boolean result on deleteResult.
 */
package app.dortetor;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;

import java.util.Collection;
import java.util.List;

import ji.common.entity.Request;

public final class DeleteSelectedRequest extends Request {
    public final DorteTorViewModel viewModel;
    public final List items;
    /**
     * Holds row positions, not item ids: DorteTorItemListener passes its selectedPositions set
     * here, and EmptyBinTask tests each index of items against it.
     */
    public final Collection ids;

    public DeleteSelectedRequest(DorteTorViewModel viewModel, Request.Option option, List items, Collection ids) {
        super(option);
        this.viewModel = viewModel;
        this.items = items;
        this.ids = ids;
    }

    @Override
    public final io.reactivex.Single<Boolean> getRequest() {
        return io.reactivex.Single.fromCallable(new EmptyBinTask(this, this.items, this.ids));
    }

    @Override
    public final void handleResponse(Object response) {
        // postValue lets the result be published from whatever thread delivers the response.
        Boolean result = (Boolean) response;
        this.viewModel.deleteResult.postValue(result);
    }
}
