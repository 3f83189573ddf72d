/*
 * Handles a forever-delete of one item: getRequest wraps an ItemCallable built from this request,
 * the item and the value 1. handleResponse then posts the item's row position on removedPosition.
 */
package app.dortetor;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;

import app.vault.VaultItem;
import favorite.ui.ItemCallable;

import ji.common.entity.Request;

public final class DeleteItemRequest extends Request {
    public final DorteTorViewModel viewModel;
    public final VaultItem item;
    public final int position;

    public DeleteItemRequest(DorteTorViewModel viewModel, Request.Option option, VaultItem item, int position) {
        super(option);
        this.viewModel = viewModel;
        this.item = item;
        this.position = position;
    }

    @Override
    public final io.reactivex.Single<Boolean> getRequest() {
        return io.reactivex.Single.fromCallable(new ItemCallable(this, this.item, 1));
    }

    @Override
    public final void handleResponse(Object result) {
        // The result value is ignored; only the stored position is posted, so it must still be the
        // row the item was shown in.
        this.viewModel.removedPosition.postValue(Integer.valueOf(this.position));
    }
}
