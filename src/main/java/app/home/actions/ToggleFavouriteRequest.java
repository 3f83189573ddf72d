/*
 * Request that flips one VaultItem's favourite flag. getRequest wraps a ToggleFavouriteTask in a
 * Single, and the Option given to the constructor is passed on to Request.
 */
package app.home.actions;

import com.zalnotec.mypassword.ui.feature.home.HomeViewModel;

import ji.common.entity.Request;

import io.reactivex.Single;
import app.vault.VaultItem;

public final class ToggleFavouriteRequest extends Request<Boolean>
{
    public final HomeViewModel viewModel;
    public final VaultItem item;

    public ToggleFavouriteRequest(HomeViewModel viewModel, Option option, VaultItem item)
    {
        super(option);
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final void handleResponse(Boolean aBoolean)
    {
    }

    @Override
    public final Single<Boolean> getRequest()
    {
        // Single.fromCallable runs the task on each subscription, so every subscription flips the
        // flag once more.
        return Single.fromCallable(new ToggleFavouriteTask(this, item));
    }
}
