/*
 * Runs for the trash's delete request and reaches the AppPreferences store through
 * request.viewModel.store, using its database and changeNotifier directly. The steps run in a
 * fixed order: the item row, then the deletion record, then the image file, then the notice.
 * Listeners are therefore told only after the record is written.
 */
package favorite.ui;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import data.AppPreferences;
import app.data.dao.DeletedDiaryDaoImpl;
import app.dortetor.DeleteItemRequest;
import app.vault.DeletedRecord;
import app.vault.VaultItem;

/**
 * Work on one item, run for a request. kind 1 (the only kind asked for, by DeleteItemRequest)
 * deletes the item forever: the row goes, a DeletedRecord keeps its creation time for sync, its
 * image file is removed, and listeners are told once. It returns TRUE.
 */
public final class ItemCallable implements Callable<Boolean> {
    public final DeleteItemRequest request;
    public final VaultItem item;
    public final int kind;

    public ItemCallable(DeleteItemRequest request, VaultItem item, int kind) {
        this.request = request;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Boolean call() {
        AppPreferences store = request.viewModel.store;
        List<VaultItem> items = new ArrayList<>();
        items.add(item);
        // deleteItems takes a list, so the single item is wrapped in a new one.
        store.database.getItemDao().deleteItems(items);
        DeletedRecord[] deletedRecords = {new DeletedRecord(item.getCreatedAt())};
        ((DeletedDiaryDaoImpl) store.database.getDeletedDiaryDao()).insertAndGetIds(deletedRecords);
        if (!TextUtils.isEmpty(item.getImagePath())) {
            // File.delete returns false instead of throwing when the file cannot be removed, and
            // that result is not checked.
            new File(item.getImagePath()).delete();
        }
        store.changeNotifier.notifyChanged();
        return Boolean.TRUE;
    }
}
