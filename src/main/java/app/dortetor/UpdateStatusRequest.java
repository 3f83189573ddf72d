/*
 * Sets one item's status and saves it by running UpdateStatusTask, and posts nothing when the
 * result arrives.
 */
package app.dortetor;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;

import app.vault.ItemStatus;
import app.vault.VaultItem;

import ji.common.entity.Request;

public final class UpdateStatusRequest extends Request {
    public final DorteTorViewModel viewModel;
    public final VaultItem item;
    public final ItemStatus status;

    public UpdateStatusRequest(DorteTorViewModel viewModel, Request.Option option, VaultItem item, ItemStatus status) {
        super(option);
        this.viewModel = viewModel;
        this.item = item;
        this.status = status;
    }

    @Override
    public final io.reactivex.Single<Boolean> getRequest() {
        return io.reactivex.Single.fromCallable(new UpdateStatusTask(this, this.item, this.status));
    }

    @Override
    public final void handleResponse(Object result) {
    }
}
