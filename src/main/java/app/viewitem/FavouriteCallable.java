/*
 * Saves a VaultItem, whose favourite flag the caller has already set, through the view model's
 * repository, then returns that flag as the Single's value.
 */
package app.viewitem;

import java.util.concurrent.Callable;

import app.vault.VaultItem;

public final class FavouriteCallable implements Callable<Boolean> {
    public final FavouriteRequest request;
    public final VaultItem item;


    @Override
    public final Boolean call() {
        request.viewModel.repository.update(item);
        return item.isFavourite();
    }

    public FavouriteCallable(FavouriteRequest request, VaultItem item) {
        this.request = request;
        this.item = item;
    }
}
