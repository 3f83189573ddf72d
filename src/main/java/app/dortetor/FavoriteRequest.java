/*
 * Wraps one favourite toggle as a Request whose work runs inside a Single. The item is changed in
 * memory first and then written through the view model's store.
 */
package app.dortetor;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;

import app.vault.VaultItem;
import io.reactivex.Single;
import ji.common.entity.Request;

/**
 * Flips the favourite flag of one trash item and saves it. handleResponse does nothing: the star
 * on the row was already flipped by its click listener.
 */
public final class FavoriteRequest extends Request<Boolean> {
    public final DorteTorViewModel viewModel;
    public final VaultItem item;

    public FavoriteRequest(DorteTorViewModel viewModel, Request.Option option, VaultItem item) {
        super(option);
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Single<Boolean> getRequest() {
        return Single.fromCallable(() -> {
            // The flag is flipped before the write, so if updateItem throws, the in-memory item
            // stays flipped.
            item.setFavourite(!item.isFavourite());
            viewModel.store.updateItem(item);
            // The true result carries no information; the Single only needs some value to emit.
            return true;
        });
    }

    @Override
    public final void handleResponse(Boolean result) {
    }
}
