/*
 * Runs for FavoriteViewModel.ItemsRequest, whose view model supplies settings for saving. It maps
 * each selected position to its row, changes that row's own VaultItem and saves the items one at a
 * time.
 */
package favorite.ui;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteViewModel;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import app.adapter.BaseFlexibleItem;
import app.adapter.NoteItem;
import app.vault.ItemStatus;
import app.vault.VaultItem;

/**
 * Gives every selected favourite row one status and saves each. The positions index items; rows
 * that are not a NoteItem are skipped. It returns true.
 */
public final class MoveItemsCallable implements Callable<Boolean> {
    public final FavoriteViewModel.ItemsRequest request;
    public final Set<Integer> positions;
    public final List<BaseFlexibleItem<?>> items;
    public final ItemStatus status;

    public MoveItemsCallable(FavoriteViewModel.ItemsRequest request, Set<Integer> positions, List<BaseFlexibleItem<?>> items, ItemStatus status) {
        this.request = request;
        this.positions = positions;
        this.items = items;
        this.status = status;
    }

    @Override
    public final Boolean call() {
        // A bad position throws out of call after earlier rows were already saved. positions is a
        // Set, so no row is saved twice.
        for (Integer position : positions) {
            BaseFlexibleItem<?> item = items.get(position);
            if (item instanceof NoteItem) {
                VaultItem vaultItem = ((NoteItem) item).item;
                vaultItem.setStatus(status);
                request.viewModel.settings.update(vaultItem);
            }
        }
        return true;
    }
}
