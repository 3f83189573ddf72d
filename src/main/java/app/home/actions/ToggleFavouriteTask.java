/*
 * Inverts a VaultItem's favourite flag in place and passes the item to the store of the request's
 * view model. It returns true whenever neither call throws.
 */
package app.home.actions;

import java.util.concurrent.Callable;

import app.vault.VaultItem;

public final class ToggleFavouriteTask implements Callable<Boolean>
{
    public final ToggleFavouriteRequest request;
    public final VaultItem item;

    public ToggleFavouriteTask(ToggleFavouriteRequest request, VaultItem item)
    {
        this.request = request;
        this.item = item;
    }

    @Override
    public final Boolean call()
    {
        item.setFavourite(!item.isFavourite());
        request.viewModel.store.update(item);
        return true;
    }
}
