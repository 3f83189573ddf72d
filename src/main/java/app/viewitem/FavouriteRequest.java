/*
 * Wraps the favourite save in a Single built from FavouriteCallable, so the repository update runs
 * when the Single is subscribed. handleResponse posts the resulting boolean to the view model's
 * favoriteEvent.
 */
package app.viewitem;

import com.zalnotec.mypassword.ui.feature.view.ViewItemViewModel;

import ji.common.entity.Request;

import io.reactivex.Single;
import app.vault.VaultItem;

public final class FavouriteRequest extends Request<Boolean> {
    public final ViewItemViewModel viewModel;
    public final VaultItem item;

    @Override
    public final Single<Boolean> getRequest() {
        return Single.fromCallable(new FavouriteCallable(this, item));
    }

    @Override
    public final void handleResponse(Boolean response) {
        viewModel.favoriteEvent.postValue(response);
    }


    public FavouriteRequest(ViewItemViewModel viewModel, Request.Option option, VaultItem item) {
        super(option);
        this.viewModel = viewModel;
        this.item = item;
    }
}
