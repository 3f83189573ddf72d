/*
 * getRequest clears the flag on the very item object the caller passed, then saves it through
 * viewModel.settings when the Single is subscribed. It yields true unless the save throws.
 */
package favorite.ui;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteViewModel;

import app.vault.VaultItem;
import io.reactivex.Single;
import ji.common.entity.Request;

/**
 * Takes one item off the favourites and saves it. handleResponse does nothing: the row was
 * already removed from the list when the star was tapped.
 */
public final class FavoriteUnstarRequest extends Request<Boolean> {
    public final FavoriteViewModel viewModel;
    public final VaultItem item;

    public FavoriteUnstarRequest(FavoriteViewModel viewModel, Request.Option option, VaultItem item) {
        super(option);
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Single<Boolean> getRequest() {
        return Single.fromCallable(() -> {
            // The caller's own object changes before the save, so its flag is false even if saving
            // fails.
            item.setFavourite(false);
            viewModel.settings.update(item);
            return true;
        });
    }

    @Override
    public final void handleResponse(Boolean result) {
    }
}
