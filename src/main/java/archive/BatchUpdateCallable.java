/*
 * Applies one ItemStatus to many archive rows as a Callable. It changes the VaultItem objects held
 * by the rows, so the in-memory list shows the new status as well, then saves each one through
 * viewModel.preferences.
 */
package archive;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveViewModel;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import app.adapter.BaseFlexibleItem;
import app.adapter.NoteItem;
import app.vault.ItemStatus;
import app.vault.VaultItem;

/**
 * Gives every selected archive row one status and saves each. The ids are positions in items;
 * rows that are not a NoteItem are skipped. It returns true.
 */
public final class BatchUpdateCallable implements Callable<Boolean> {
    public final ArchiveViewModel viewModel;
    public final Set<Integer> selectedPositions;
    public final List<BaseFlexibleItem<?>> items;
    public final ItemStatus status;

    public BatchUpdateCallable(ArchiveViewModel viewModel, Set<Integer> selectedPositions, List<BaseFlexibleItem<?>> items, ItemStatus status) {
        this.viewModel = viewModel;
        this.selectedPositions = selectedPositions;
        this.items = items;
        this.status = status;
    }

    @Override
    public final Boolean call() {
        // Positions are visited in the set's own order, and a Set holds no duplicates.
        for (Integer position : selectedPositions) {
            // A position outside items throws IndexOutOfBoundsException and ends the batch; rows
            // handled before it stay saved.
            BaseFlexibleItem<?> item = items.get(position);
            if (item instanceof NoteItem) {
                VaultItem vaultItem = ((NoteItem) item).item;
                vaultItem.setStatus(status);
                viewModel.preferences.update(vaultItem);
            }
        }
        return true;
    }
}
