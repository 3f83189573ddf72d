/*
 * Wraps the item and deleted-record lists that Gson maps under the keys "items" and "deleted".
 * getItems never returns null, while getDeletedItems returns whatever was set, which can be null.
 */
package app.vault;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class SyncData {
    @SerializedName("items")private List<VaultItem> items;
    @SerializedName("deleted")private List<DeletedRecord> deletedItems;

    public SyncData() {
    }

    public SyncData(List<VaultItem> items, List<DeletedRecord> deletedItems) {
        this.items = items;
        this.deletedItems = deletedItems;
    }

    public List<DeletedRecord> getDeletedItems() {
        return deletedItems;
    }

    /**
     * Creates and keeps an empty list when none is set, so callers can add to the result and the
     * items stay in this object.
     */
    public List<VaultItem> getItems() {
        if (items == null) items = new ArrayList<>();
        return items;
    }

    public void setDeletedItems(List<DeletedRecord> deletedItems) {
        this.deletedItems = deletedItems;
    }

    public void setItems(List<VaultItem> items) {
        this.items = items;
    }
}
