/*
 * Run by UpdateStatusRequest, it writes the new status onto the item, saves it through the view
 * model's store and returns TRUE.
 */
package app.dortetor;

import java.util.Objects;
import java.util.concurrent.Callable;

import app.vault.ItemStatus;
import app.vault.VaultItem;

public final class UpdateStatusTask implements Callable {
    public final UpdateStatusRequest request;
    public final VaultItem item;
    public final ItemStatus status;

    @Override
    public final Object call() {
        Objects.requireNonNull(this.request);
        // The status is set on the item object itself, so anyone holding that reference sees the
        // change even before the save.
        this.item.setStatus(this.status);
        this.request.viewModel.store.updateItem(this.item);
        return Boolean.TRUE;
    }

    public UpdateStatusTask(UpdateStatusRequest request, VaultItem item, ItemStatus status) {
        this.request = request;
        this.item = item;
        this.status = status;
    }
}
