/*
 * getRequest clears the favourite flag on each selected row's VaultItem and saves it through
 * viewModel.settings, all inside one deferred callable. handleResponse and handleError turn the
 * outcome into true or false on actionResult.
 */
package favorite.ui;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteViewModel;

import java.util.List;
import java.util.Set;

import app.adapter.BaseFlexibleItem;
import app.adapter.NoteItem;
import app.vault.VaultItem;
import io.reactivex.Single;
import ji.common.entity.Request;

/**
 * Takes the selected rows off the favourites (the selection menu's "unfavourite") and posts the
 * result to actionResult, whose observer then drops them from the list. The positions index
 * items; rows that are not a NoteItem are skipped.
 */
public final class FavoriteDeleteItemsRequest extends Request<Boolean> {
    public final FavoriteViewModel viewModel;
    public final Set<Integer> positions;
    public final List<BaseFlexibleItem<?>> items;

    public FavoriteDeleteItemsRequest(FavoriteViewModel viewModel, Request.Option option, Set<Integer> positions, List<BaseFlexibleItem<?>> items) {
        super(option);
        this.viewModel = viewModel;
        this.positions = positions;
        this.items = items;
    }

    @Override
    public final Single<Boolean> getRequest() {
        // The whole loop runs when the Single is subscribed. A position past the end of items
        // throws and fails the Single, and rows handled before it stay saved.
        return Single.fromCallable(() -> {
            // positions is a Set, so no row is saved twice, but its iteration order depends on the
            // Set passed in.
            for (Integer position : positions) {
                BaseFlexibleItem<?> item = items.get(position);
                if (item instanceof NoteItem) {
                    VaultItem vaultItem = ((NoteItem) item).item;
                    // This changes the object held by the row itself.
                    vaultItem.setFavourite(false);
                    viewModel.settings.update(vaultItem);
                }
            }
            return true;
        });
    }

    @Override
    public final void handleResponse(Boolean result) {
        viewModel.actionResult.postValue(result);
    }

    @Override
    public final void handleError(Throwable t) {
        viewModel.actionResult.postValue(false);
    }
}
