/*
 * Implements the deleted-diary DAO over a Room database. The constructor builds two adapters: one
 * inserts records and one holds a shared delete-all statement, while getAll builds a pooled query
 * on each call. Every method calls assertNotMainThread before touching the database. Both write
 * paths run inside a transaction that is marked successful only when no exception was thrown.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.vault.DeletedRecord;

public final class DeletedDiaryDaoImpl extends DeletedDiaryDao {

    public final RoomDatabase __database;
    public final DeletedDiaryInsertAdapter __insertionAdapterOfDeletedRecord;

    public final DeletedDiaryDeleteAllAdapter __preparedStmtOfDeleteAll;

    public DeletedDiaryDaoImpl(RoomDatabase database) {
        this.__database = database;
        this.__insertionAdapterOfDeletedRecord = new DeletedDiaryInsertAdapter(database);
        this.__preparedStmtOfDeleteAll = new DeletedDiaryDeleteAllAdapter(database);
    }

    // Inserts or replaces the given records and returns their row ids.
    public long[] insertAndGetIds(final Object[] records) {
        // The caller must pass an array whose runtime type is DeletedRecord[]; a plain Object[]
        // holding records fails this cast with ClassCastException.
        final DeletedRecord[] deletedRecords = (DeletedRecord[]) records;
        __database.assertNotMainThread();
        __database.beginTransaction();
        try {
            // One id comes back per record, in input order; under INSERT OR REPLACE, a record
            // whose id matches an existing row replaces that row.
            long[] _result = __insertionAdapterOfDeletedRecord.insertAndReturnIdsArray(deletedRecords);
            // setTransactionSuccessful() is reached only when every row was written;
            // endTransaction() runs in the finally block either way.
            __database.setTransactionSuccessful();
            return _result;
        } finally {
            __database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __database.assertNotMainThread();
        // Acquired outside the try, so if acquire throws, no transaction is open and nothing needs
        // releasing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __database.setTransactionSuccessful();
        } finally {
            __database.endTransaction();
            // The statement goes back to its adapter after endTransaction(), even when the delete
            // throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<DeletedRecord> getAll() {
        final String _sql = "select * from deleted_diary";
        // The query takes zero bind arguments; release() in the finally block returns it to the
        // pool after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __database.assertNotMainThread();
        final Cursor _cursor = __database.query(_statement);
        try {
            // Both columns must be present, or getColumnIndexOrThrow throws before any row is
            // read.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTypeCreatedTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "typeCreatedTime");
            // Pre-sized from the row count; an empty table gives an empty list, not null.
            final List<DeletedRecord> _result = new ArrayList<DeletedRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DeletedRecord _item;
                _item = new DeletedRecord();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpTypeCreatedTime;
                _tmpTypeCreatedTime = _cursor.getLong(_cursorIndexOfTypeCreatedTime);
                _item.setTypeCreatedTime(_tmpTypeCreatedTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
