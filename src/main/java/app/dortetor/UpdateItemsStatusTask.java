package app.dortetor;

import com.dalrovio.iflexible.items.abstractItems.AbstractFlexibleItem;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import app.adapter.NoteItem;
import app.vault.ItemStatus;
import app.vault.VaultItem;

/**
 * Applies one status to every selected note, with one store update per item.
 */
public final class UpdateItemsStatusTask implements Callable {
    public final UpdateItemsStatusRequest request;
    public final Set selectedPositions;
    public final List items;
    public final ItemStatus status;

    public UpdateItemsStatusTask(UpdateItemsStatusRequest request, Set selectedPositions, List items, ItemStatus status) {
        this.request = request;
        this.selectedPositions = selectedPositions;
        this.items = items;
        this.status = status;
    }

    @Override
    public final Object call() {
        Objects.requireNonNull(request);
        // Each id is used directly as an index into items, so every id must be a valid position.
        // A position out of range throws, and items already updated in selectedPositions order
        // stay changed.
        Iterator it = selectedPositions.iterator();
        while (it.hasNext()) {
            AbstractFlexibleItem abstractFlexibleItem = (AbstractFlexibleItem) items.get(((Integer) it.next()).intValue());
            // Selected rows that are not a NoteItem are skipped.
            if (abstractFlexibleItem instanceof NoteItem) {
                VaultItem vaultItem = ((NoteItem) abstractFlexibleItem).item;
                vaultItem.setStatus(status);
                request.viewModel.store.updateItem(vaultItem);
            }
        }
        return Boolean.TRUE;
    }
}
