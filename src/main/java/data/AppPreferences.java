/*
 * Saves vault items through the inherited database's item DAO, and holds the sync session and the
 * shared list of field templates. Every save path goes through saveItem, including update and
 * updateItem. saveItem writes the item and then stores the returned row id back on the same
 * object.
 */
package data;

import android.content.Context;

import app.data.DataRepository;
import app.data.dao.ItemDaoImpl;
import app.vault.FieldTemplate;
import app.vault.VaultItem;

import com.zalnotec.mypassword.data.room.DataBaseManager;

import app.drivesync.SyncSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the vault's items. A saved item keeps the row id it was given, so saving it again
 * replaces that row.
 */
public class AppPreferences extends DataRepository {
    public final Context context;

    /**
     * Told when items were removed, so the Drive copy can follow.
     */
    public final SyncSession changeNotifier;

    /**
     * The field kinds offered when a field is added, filled by the first FieldEditDialog.
     */
    public final List<FieldTemplate> fieldTemplates = new ArrayList<>();

    public AppPreferences(Context context, DataBaseManager database, SyncSession syncHelper) {
        super(database);
        this.context = context;
        this.changeNotifier = syncHelper;
    }

    /**
     * Inserts the item, or replaces the row with its id.
     */
    public void saveItem(VaultItem item) {
        // insertAndGetIds is declared on ItemDaoImpl, hence the cast. Because the array holds one
        // item, ids[0] is that item's row id.
        long[] ids = ((ItemDaoImpl) database.getItemDao()).insertAndGetIds(new VaultItem[]{item});
        item.setId(ids[0]);
    }

    public void update(VaultItem item) {
        saveItem(item);
    }

    public void updateItem(VaultItem item) {
        saveItem(item);
    }
}
