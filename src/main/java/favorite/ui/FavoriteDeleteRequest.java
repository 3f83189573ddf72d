/*
 * Builds a deferred Single that runs RoutedCallable over the item and its new status when the
 * ViewModel's execute subscribes to it.
 */
package favorite.ui;

import io.reactivex.Single;
import app.ui.listeners.RoutedCallable;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteViewModel;

import app.vault.ItemStatus;
import app.vault.VaultItem;

import ji.common.entity.Request;

/**
 * Moves one item to targetStatus through RoutedCallable. The response is ignored, and the caller
 * removes the row itself.
 */
public final class FavoriteDeleteRequest extends Request<Boolean> {
    public final VaultItem item;
    public final ItemStatus targetStatus;
    public final FavoriteViewModel viewModel;


    public FavoriteDeleteRequest(FavoriteViewModel viewModel, Option option, VaultItem item, ItemStatus targetStatus) {
        super(option);

        this.viewModel = viewModel;
        this.item = item;
        this.targetStatus = targetStatus;
    }

    @Override
    public Single<Boolean> getRequest() {
        // fromCallable runs the callable only on subscription, not here. The trailing 1 is passed
        // to RoutedCallable as is.
        return Single.fromCallable(new RoutedCallable(this, item, targetStatus, 1));
    }

    /**
     * Left empty because FavoriteItemMenuListener removes the adapter row and calls
     * invalidateLayouts right after execute, without waiting for this result.
     */
    @Override
    public void handleResponse(Boolean response) {
    }
}
