package app.add;

import android.util.Pair;

import com.zalnotec.mypassword.ui.feature.add.AddViewModel;

import java.util.List;

import ji.common.entity.Request;

import q6.q_2;

import app.vault.VaultItem;

/**
 * Runs SaveItemCallable with the list and title captured at construction.
 */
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
    public final q_2<VaultItem> getRequest() {
        final List itemList = this.itemList;
        final String itemTitle = this.itemTitle;
        return q_2.c(new SaveItemCallable(this, itemList, itemTitle));
    }
    
    @Override
    public final void handleResponse(final Object o) {
        final VaultItem vaultItem = (VaultItem) o;
        // Posts the saved item paired with popOnSave, in the shape ResultObserver reads. True
        // means the screen just closes.
        this.viewModel.saveResult.postValue(Pair.create((Object)vaultItem, (Object)this.popOnSave));
    }
}
