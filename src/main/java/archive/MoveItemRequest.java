/*
 * Saves a status change for one archive row through viewModel.preferences; the Option passed in
 * goes straight to the Request base.
 */
package archive;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveViewModel;

import app.vault.ItemStatus;
import app.vault.VaultItem;
import io.reactivex.Single;
import ji.common.entity.Request;

/**
 * Gives one archived item a new status (back to the main list, or to the trash) and saves it.
 * handleResponse does nothing: the row was already removed from the list.
 */
public final class MoveItemRequest extends Request<Boolean> {
    public final ArchiveViewModel viewModel;
    public final VaultItem item;
    public final ItemStatus status;

    public MoveItemRequest(ArchiveViewModel viewModel, Request.Option option, VaultItem item, ItemStatus status) {
        super(option);
        this.viewModel = viewModel;
        this.item = item;
        this.status = status;
    }

    @Override
    public final Single<Boolean> getRequest() {
        return Single.fromCallable(() -> {
            // The caller's VaultItem is changed in place before the save, so it keeps the new
            // status even if update throws.
            item.setStatus(status);
            viewModel.preferences.update(item);
            // The result is always true; a failed update reaches the Request base as an error
            // instead.
            return true;
        });
    }

    @Override
    public final void handleResponse(Boolean result) {
    }
}
