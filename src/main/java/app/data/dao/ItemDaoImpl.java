/*
 * Room-backed item DAO. Inserts and deletes go through adapter objects built once in the
 * constructor. Counts use pooled RoomSQLiteQuery objects, and queryItems runs a caller-built
 * query, mapping each row with readItem. Every method calls assertNotMainThread first. Write paths
 * run their statements inside a transaction that is marked successful only after all of them
 * complete, so a failure part way through commits nothing.
 */
package app.data.dao;

import android.database.Cursor;

import com.dalrovio.helper.GsonManager;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.vault.CardType;
import app.vault.ItemStatus;
import app.vault.ItemType;
import app.vault.VaultItem;

import converter.ContentsTypeToken;

public final class ItemDaoImpl extends ItemDao {
    public final RoomDatabase __database;
    public final ItemInsertAdapter __insertionAdapterOfVaultItem;
    public final ItemDeleteByCreatedAtAdapter __preparedStmtOfDeleteByCreatedAt;
    public final ItemDeleteAdapter __deletionAdapterOfVaultItem;

    /**
     * All three adapters share the one database passed in, and each prepares its SQL from its own
     * createQuery().
     */
    public ItemDaoImpl(RoomDatabase __database) {
        this.__database = __database;
        this.__insertionAdapterOfVaultItem = new ItemInsertAdapter(__database);
        this.__preparedStmtOfDeleteByCreatedAt = new ItemDeleteByCreatedAtAdapter(__database);
        this.__deletionAdapterOfVaultItem = new ItemDeleteAdapter(__database);
    }

    // Inserts or replaces the given items and returns their row ids.
    public long[] insertAndGetIds(final Object[] items) {
        // Callers must pass an array created as VaultItem[]; an Object[] that merely holds items
        // fails this cast with ClassCastException.
        final VaultItem[] vaultItems = (VaultItem[]) items;
        __database.assertNotMainThread();
        __database.beginTransaction();
        try {
            // Ids come back one per item, in input order; an item with id 0 is inserted with a
            // NULL id through nullif in the insert SQL.
            long[] _result = __insertionAdapterOfVaultItem.insertAndReturnIdsArray(vaultItems);
            __database.setTransactionSuccessful();
            return _result;
        } finally {
            __database.endTransaction();
        }
    }

    @Override
    public void deleteByCreatedAt(final long createdAt) {
        __database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCreatedAt.acquire();
        int _argIndex = 1;
        // The argument is bound before beginTransaction() and outside the try block, so
        // endTransaction() is not reached if binding throws.
        _stmt.bindLong(_argIndex, createdAt);
        __database.beginTransaction();
        try {
            // Removes every row whose created_at equals the bound value, which may be several rows
            // or none; the affected count is discarded.
            _stmt.executeUpdateDelete();
            __database.setTransactionSuccessful();
        } finally {
            __database.endTransaction();
            // The statement goes back to its adapter after endTransaction(), even when the delete
            // throws.
            __preparedStmtOfDeleteByCreatedAt.release(_stmt);
        }
    }

    // Deletes each item by its id, reusing one shared statement.
    @Override
    public void deleteItems(final List<VaultItem> items) {
        __database.assertNotMainThread();
        __database.beginTransaction();
        try {
            // One statement is rebound per item; an empty list runs no delete but still reaches
            // setTransactionSuccessful() and endTransaction().
            final SupportSQLiteStatement _stmt = __deletionAdapterOfVaultItem.acquire();
            try {
                for (VaultItem item : items) {
                    // Only the id is bound, so no other field of the item plays any part in
                    // matching.
                    _stmt.bindLong(1, item.getId());
                    _stmt.executeUpdateDelete();
                }
            } finally {
                // Returned to the adapter even when a delete throws, in which case
                // setTransactionSuccessful() is skipped.
                __deletionAdapterOfVaultItem.release(_stmt);
            }
            __database.setTransactionSuccessful();
        } finally {
            __database.endTransaction();
        }
    }

    @Override
    public int countByTypeAndStatus(String type, int status) {
        // count(type) counts only rows whose type is not NULL. Status is compared with the ordinal
        // that ItemInsertAdapter stores, so callers must pass an ItemStatus ordinal.
        final String _sql = "select count(type) from items where type=? and status=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null type binds SQL NULL, and type=NULL is never true, so the count is then 0.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, status);
        __database.assertNotMainThread();
        final Cursor _cursor = __database.query(_statement);
        try {
            final int _result;
            // A count query returns one row, so the 0 branch applies only when the cursor is
            // empty.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // release() hands the query back to RoomSQLiteQuery's pool, so _statement must not be
            // used after this point.
            _statement.release();
        }
    }

    @Override
    public int countFavouritesByType(String type) {
        // Counts rows whose favourite is stored as 1 (how ItemInsertAdapter writes true) and whose
        // status ordinal is not 2, which excludes the third ItemStatus constant.
        final String _sql = "select count(type) from items where type=? and favourite = 1 and status!=2";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As above, a null type matches no row and gives 0.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        __database.assertNotMainThread();
        final Cursor _cursor = __database.query(_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<VaultItem> queryItems(SupportSQLiteQuery query) {
        __database.assertNotMainThread();
        // The caller builds and owns the query, and any selection of columns works because
        // readItem checks each column separately.
        final Cursor _cursor = __database.query(query);
        try {
            // Pre-sized from getCount(); a query with no rows gives an empty list.
            final List<VaultItem> _result = new ArrayList<VaultItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VaultItem _item;
                _item = readItem(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    // Maps the current cursor row to an item; columns missing from the result are skipped.
    public VaultItem readItem(final Cursor _cursor) {
        VaultItem _item;
        // getColumnIndex returns -1 for a column absent from the result. For example, a query
        // selecting only id and title leaves every other setter uncalled on the new item.
        final int _cursorIndexOfId = _cursor.getColumnIndex("id");
        final int _cursorIndexOfTitle = _cursor.getColumnIndex("title");
        final int _cursorIndexOfFavourite = _cursor.getColumnIndex("favourite");
        final int _cursorIndexOfDescription = _cursor.getColumnIndex("description");
        final int _cursorIndexOfItemType = _cursor.getColumnIndex("type");
        final int _cursorIndexOfCardType = _cursor.getColumnIndex("card_type");
        final int _cursorIndexOfStatus = _cursor.getColumnIndex("status");
        final int _cursorIndexOfContents = _cursor.getColumnIndex("contents");
        final int _cursorIndexOfImagePath = _cursor.getColumnIndex("image_path");
        final int _cursorIndexOfPackageName = _cursor.getColumnIndex("package_name");
        final int _cursorIndexOfCreatedAt = _cursor.getColumnIndex("created_at");
        final int _cursorIndexOfUpdateAt = _cursor.getColumnIndex("update_at");
        _item = new VaultItem();
        if (_cursorIndexOfId != -1) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
        }
        if (_cursorIndexOfTitle != -1) {
            final String _tmpTitle;
            // A NULL cell yields a Java null string; the same check repeats for description, type,
            // contents, image_path and package_name.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
            } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
        }
        if (_cursorIndexOfFavourite != -1) {
            final boolean _tmpFavourite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavourite);
            // Any nonzero integer reads as true; for example, 1 gives true and 0 gives false,
            // matching the 1 or 0 written on insert.
            _tmpFavourite = _tmp != 0;
            _item.setFavourite(_tmpFavourite);
        }
        if (_cursorIndexOfDescription != -1) {
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
            } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
        }
        if (_cursorIndexOfItemType != -1) {
            final ItemType _tmpItemType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfItemType);
            }
            // The text is the name() written by ItemInsertAdapter, turned back with valueOf, so
            // renaming an ItemType constant leaves rows saved under the old name unreadable.
            _tmpItemType = ItemType.valueOf(_tmp_1);
            _item.setItemType(_tmpItemType);
        }
        if (_cursorIndexOfCardType != -1) {
            final CardType _tmpCardType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCardType);
            // The stored integer indexes values(), so 0 is the first constant and 1 the second. A
            // value at or above the constant count throws ArrayIndexOutOfBoundsException, and
            // reordering constants changes what stored rows mean.
            _tmpCardType = CardType.values()[_tmp_2];
            _item.setCardType(_tmpCardType);
        }
        if (_cursorIndexOfStatus != -1) {
            final ItemStatus _tmpStatus;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
            // Uses the same ordinal mapping as card type, so the declaration order of ItemStatus
            // must also stay fixed.
            _tmpStatus = ItemStatus.values()[_tmp_3];
            _item.setStatus(_tmpStatus);
        }
        if (_cursorIndexOfContents != -1) {
            List _tmpContents;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfContents)) {
                _tmp_4 = null;
            } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfContents);
            }
            // The JSON text is parsed into a list whose element type comes from ContentsTypeToken;
            // any exception, such as one from malformed text, yields an empty list instead of
            // failing the read.
            try {
                _tmpContents = (List) GsonManager.fromJson(_tmp_4, ((new ContentsTypeToken()).getType()));
            } catch (Exception e) {
                _tmpContents = new ArrayList<>();
            }
            _item.setContents(_tmpContents);
        }
        if (_cursorIndexOfImagePath != -1) {
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
                _tmpImagePath = null;
            } else {
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            _item.setImagePath(_tmpImagePath);
        }
        if (_cursorIndexOfPackageName != -1) {
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
                _tmpPackageName = null;
            } else {
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.setPackageName(_tmpPackageName);
        }
        if (_cursorIndexOfCreatedAt != -1) {
            final long _tmpCreatedAt;
            // Both timestamps are copied as raw longs with no conversion.
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
        }
        if (_cursorIndexOfUpdateAt != -1) {
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
            _item.setUpdateAt(_tmpUpdateAt);
        }
        return _item;
    }
}
