package app.dortetor;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;

import app.vault.VaultItem;
import favorite.ui.ItemCallable;

import ji.common.entity.Request;

/**
 * Permanently deletes one item. Position is the adapter row it was shown in.
 */
public final class DeleteItemRequest extends Request {
    public final DorteTorViewModel viewModel;
    public final VaultItem item;
    public final int position;

    public DeleteItemRequest(DorteTorViewModel dorteTorViewModel, Request.Option option, VaultItem vaultItem, int i) {
        super(option);
        this.viewModel = dorteTorViewModel;
        this.item = vaultItem;
        this.position = i;
    }

    @Override
    public final io.reactivex.Single<Boolean> getRequest() {
        VaultItem vaultItem = this.item;
        return io.reactivex.Single.fromCallable(new ItemCallable(this, vaultItem, 1));
    }

    @Override
    public final void handleResponse(Object obj) {
        Boolean bool = (Boolean) obj;
        // The Boolean result is never checked. The row position is posted whatever the task
        // returned.
        this.viewModel.countEvent.postValue(Integer.valueOf(this.position));
    }
}
