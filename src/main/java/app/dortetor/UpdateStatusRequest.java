package app.dortetor;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;

import app.vault.ItemStatus;
import app.vault.VaultItem;

import ji.common.entity.Request;

/**
 * Changes the status of one item through UpdateStatusTask.
 */
public final class UpdateStatusRequest extends Request {
    public final DorteTorViewModel viewModel;
    public final VaultItem item;
    public final ItemStatus status;

    public UpdateStatusRequest(DorteTorViewModel dorteTorViewModel, Request.Option option, VaultItem vaultItem, ItemStatus itemStatus) {
        super(option);
        this.viewModel = dorteTorViewModel;
        this.item = vaultItem;
        this.status = itemStatus;
    }

    @Override
    public final io.reactivex.Single<Boolean> getRequest() {
        VaultItem vaultItem = this.item;
        ItemStatus itemStatus = this.status;
        return io.reactivex.Single.fromCallable(new UpdateStatusTask(this, vaultItem, itemStatus));
    }

    @Override
    public final void handleResponse(Object obj) {
        // The result is ignored. TrashItemAction has already removed the row and refreshed the
        // view.
        Boolean bool = (Boolean) obj;
    }
}
