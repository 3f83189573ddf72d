/*
 * Declares the item queries an implementation fills in: counts by type, status and favourite flag,
 * caller-built item queries, and deletes by id or by creation time. onRowChanged does nothing by
 * default.
 */
package app.data.dao;

import data.DataSource;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;

import app.vault.VaultItem;

public abstract class ItemDao implements DataSource {

    public abstract int countByTypeAndStatus(String type, int status);

    public abstract int countFavouritesByType(String type);

    public abstract List<VaultItem> queryItems(SupportSQLiteQuery query);

    public abstract void deleteByCreatedAt(long createdAt);

    public abstract void deleteItems(List<VaultItem> deleted);

    public void onRowChanged(long id) {

    }
}
