/*
 * Does the work of DeleteSelectedRequest. It picks the NoteItem rows at the selected positions and
 * deletes their vault items from the database in a single call. It then writes a deleted record
 * for each one, keyed by the item's creation time, and removes any image file. Finally it notifies
 * change listeners and returns TRUE.
 */
package app.dortetor;

import android.text.TextUtils;

import app.vault.DeletedRecord;
import app.vault.VaultItem;
import app.data.dao.DeletedDiaryDao;
import app.data.dao.DeletedDiaryDaoImpl;
import app.adapter.BaseFlexibleItem;
import app.adapter.NoteItem;
import data.AppPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class EmptyBinTask implements Callable {
    public final DeleteSelectedRequest request;
    public final List items;
    public final Collection selectedPositions;

    @Override
    public final Object call() {
        Objects.requireNonNull(request);
        // Rows that are not NoteItems, such as category tiles, are skipped even when selected.
        ArrayList deleted = new ArrayList();
        // With four items and selectedPositions {1, 3, 7}, indexes 1 and 3 are taken if they hold
        // NoteItems and 7 is never tested.
        for (int i = 0; i < items.size(); i++) {
            // Here i is boxed to an Integer, so selectedPositions must hold Integers. Positions at
            // or past items.size() never match, so they are ignored instead of throwing.
            if (selectedPositions.contains(i)) {
                BaseFlexibleItem baseFlexibleItem = (BaseFlexibleItem) items.get(i);
                if (baseFlexibleItem instanceof NoteItem) {
                    deleted.add(((NoteItem) baseFlexibleItem).item);
                }
            }
        }
        AppPreferences store = request.viewModel.store;
        // Every chosen item is deleted before any deleted record is written, and an empty list
        // still reaches deleteItems and notifyChanged.
        store.database.getItemDao().deleteItems(deleted);
        Iterator it = deleted.iterator();
        while (it.hasNext()) {
            VaultItem vaultItem = (VaultItem) it.next();
            DeletedDiaryDao deletedDiaryDao = store.database.getDeletedDiaryDao();
            // Each item gets its own record built from its creation time, inserted one at a time.
            DeletedRecord[] deletedRecords = {new DeletedRecord(vaultItem.getCreatedAt())};
            ((DeletedDiaryDaoImpl) deletedDiaryDao).insertAndGetIds(deletedRecords);
            // Only items with a non-empty image path have that file deleted.
            if (!TextUtils.isEmpty(vaultItem.getImagePath())) {
                // The result of File.delete is not checked, so a file that cannot be removed does
                // not stop the loop.
                new java.io.File(vaultItem.getImagePath()).delete();
            }
        }
        // Listeners are notified once, after all deletions and file removals.
        store.changeNotifier.notifyChanged();
        // TRUE is returned even when no selected row held a NoteItem.
        return Boolean.TRUE;
    }

    public EmptyBinTask(DeleteSelectedRequest request, List items, Collection selectedPositions) {
        this.request = request;
        this.items = items;
        this.selectedPositions = selectedPositions;
    }
}
