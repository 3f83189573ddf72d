/*
 * Sets the new status on the item in place, saves it through the view model's repository and
 * returns the same item object.
 */
package app.viewitem;

import com.zalnotec.mypassword.ui.feature.view.ViewItemViewModel.StatusUpdateRequest;

import java.util.concurrent.Callable;

import app.vault.ItemStatus;
import app.vault.VaultItem;

public final class StatusUpdateCallable implements Callable<VaultItem> {
    public final StatusUpdateRequest owner;
    public final VaultItem item;
    public final ItemStatus status;


    @Override
    public final VaultItem call() {
        // The status is set before the update call so that the saved record carries it; the
        // caller's item changes even if the save throws.
        this.item.setStatus(this.status);
        this.owner.viewModel.repository.update(this.item);
        return this.item;
    }

    public StatusUpdateCallable(StatusUpdateRequest owner, VaultItem item, ItemStatus status) {
        this.owner = owner;
        this.item = item;
        this.status = status;
    }
}
