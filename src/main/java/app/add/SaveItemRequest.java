/*
 * Save request for the add screen: getRequest wraps a SaveItemCallable in a Single, and
 * handleResponse posts the saved item with popOnSave to the view model's saveEvent, in the Pair
 * shape that ResultObserver reads.
 */
package app.add;

import android.util.Pair;

import com.zalnotec.mypassword.ui.feature.add.AddViewModel;

import java.util.List;

import ji.common.entity.Request;

import io.reactivex.Single;

import app.vault.VaultItem;

public final class SaveItemRequest extends Request
{
    public final AddViewModel viewModel;
    public final List itemList;
    public final String itemTitle;
    public final boolean popOnSave;
    
    public SaveItemRequest(final AddViewModel viewModel, final List itemList, final String itemTitle, final boolean popOnSave) {
        this.viewModel = viewModel;
        this.itemList = itemList;
        this.itemTitle = itemTitle;
        this.popOnSave = popOnSave;
    }
    
    @Override
    public final Single<VaultItem> getRequest() {
        return Single.fromCallable(new SaveItemCallable(this, itemList, itemTitle));
    }
    
    @Override
    public final void handleResponse(final Object o) {
        final VaultItem vaultItem = (VaultItem) o;
        // postValue can be called from any thread; if several values are posted before dispatch,
        // observers receive only the latest.
        this.viewModel.saveEvent.postValue(Pair.create(vaultItem, this.popOnSave));
    }
}
