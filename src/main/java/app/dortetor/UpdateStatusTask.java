package app.dortetor;

import java.util.Objects;
import java.util.concurrent.Callable;

import app.vault.ItemStatus;
import app.vault.VaultItem;

/**
 * The status is set on the item object before the store write. If updateItem throws, the object
 * keeps the new status anyway.
 */
public final class UpdateStatusTask implements Callable {
    public final UpdateStatusRequest owner;
    public final VaultItem item;
    public final ItemStatus status;

    @Override
    public final Object call() {
        VaultItem vaultItem = this.item;
        ItemStatus itemStatus = this.status;
        Objects.requireNonNull(this.owner);
        vaultItem.setStatus(itemStatus);
        this.owner.viewModel.store.updateItem(vaultItem);
        return Boolean.TRUE;
    }

    public UpdateStatusTask(UpdateStatusRequest updateStatusRequest, VaultItem vaultItem, ItemStatus itemStatus) {
        this.owner = updateStatusRequest;
        this.item = vaultItem;
        this.status = itemStatus;
    }
}
