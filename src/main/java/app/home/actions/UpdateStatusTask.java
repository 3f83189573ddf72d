/*
 * Sets one VaultItem to a given ItemStatus in place and passes it to the store reached through the
 * StatusRequest's view model. It is the single-item counterpart of BulkStatusUpdateTask and
 * returns true unless a call throws.
 */
package app.home.actions;

import com.zalnotec.mypassword.ui.feature.home.HomeViewModel;

import java.util.concurrent.Callable;

import app.vault.ItemStatus;
import app.vault.VaultItem;

public final class UpdateStatusTask implements Callable<Boolean>
{
    public final HomeViewModel.StatusRequest request;
    public final VaultItem item;
    public final ItemStatus status;

    public UpdateStatusTask(HomeViewModel.StatusRequest request, final VaultItem item, final ItemStatus status)
    {
        this.request = request;
        this.item = item;
        this.status = status;
    }

    @Override
    public final Boolean call()
    {
        item.setStatus(status);
        request.viewModel.store.update(item);
        return true;
    }
}
