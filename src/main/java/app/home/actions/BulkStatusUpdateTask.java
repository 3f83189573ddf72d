/*
 * Applies one ItemStatus to every NoteItem found at the selected positions of a list. call() sets
 * the status on each wrapped VaultItem and hands it to the store reached through the request's
 * view model. The list and the position set are read as given, so every position must index that
 * list at the moment call() runs.
 */
package app.home.actions;

import com.zalnotec.mypassword.ui.feature.home.HomeViewModel.SelectionStatusRequest;
import com.dalrovio.iflexible.items.abstractItems.AbstractFlexibleItem;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import app.adapter.NoteItem;
import app.vault.ItemStatus;
import app.vault.VaultItem;

public final class BulkStatusUpdateTask implements Callable<Boolean>
{
    public final SelectionStatusRequest request;
    public final Set selectedPositions;
    public final List items;
    public final ItemStatus status;

    public BulkStatusUpdateTask(final SelectionStatusRequest request, final Set selectedPositions, List items, final ItemStatus status)
    {
        this.request = request;
        this.selectedPositions = selectedPositions;
        this.items = items;
        this.status = status;
    }

    @Override
    public final Boolean call()
    {
        // A position outside the list throws IndexOutOfBoundsException. Non-NoteItem rows are
        // skipped, and the result is always true.
        for (Object o : selectedPositions)
        {
            // Each element of the set is cast to Integer and used directly as a list index, so an
            // element of any other type throws ClassCastException.
            Integer i = (Integer) o;
            AbstractFlexibleItem item = (AbstractFlexibleItem) items.get(i);
            if (item instanceof NoteItem)
            {
                VaultItem vaultItem = ((NoteItem) item).item;
                vaultItem.setStatus(status);
                request.viewModel.store.update(vaultItem);
            }
        }
        return true;
    }
}
