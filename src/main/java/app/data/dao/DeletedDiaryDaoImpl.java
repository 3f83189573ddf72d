package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.task.c0_2;
import app.task.e0_2;

import o1.f_2;

import app.vault.DeletedRecord;

public final class DeletedDiaryDaoImpl extends DeletedDiaryDao {

    public final c0_2 __database;
    public final DeletedDiaryInsertAdapter __insertionAdapterOfDeletedRecord;

    public final DeletedDiaryDeleteAllAdapter __preparedStmtOfDeleteAll;

    public DeletedDiaryDaoImpl(c0_2 database) {
        this.__database = database;
        this.__insertionAdapterOfDeletedRecord = new DeletedDiaryInsertAdapter(database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new DeletedDiaryDeleteAllAdapter(database);
    }

    // Inserts or replaces the given records and returns their row ids.
    public long[] insertAndGetIds(final Object[] records) {
        // The cast throws ClassCastException unless the array was created as DeletedRecord[]; an
        // Object[] holding records is not enough.
        final DeletedRecord[] deletedRecords = (DeletedRecord[]) records;
        __database.b();
        __database.c();
        try {
            long[] _result = __insertionAdapterOfDeletedRecord.g(deletedRecords);
            // o() is reached only when every row was written; k() runs in the finally block either
            // way.
            __database.o();
            return _result;
        } finally {
            __database.k();
        }
    }

    @Override
    public void deleteAll() {
        __database.b();
        final f_2 _stmt = __preparedStmtOfDeleteAll.a();
        __database.c();
        try {
            _stmt.q();
            __database.o();
        } finally {
            __database.k();
            // The statement goes back to its adapter after k(), even when the delete throws.
            __preparedStmtOfDeleteAll.d(_stmt);
        }
    }

    @Override
    public List<DeletedRecord> getAll() {
        final String _sql = "select * from deleted_diary";
        final e0_2 _statement = e0_2.C(_sql, 0);
        __database.b();
        final Cursor _cursor = __database.n(_statement);
        try {
            final int _cursorIndexOfId = n1.c_2.a(_cursor, "id");
            final int _cursorIndexOfTypeCreatedTime = n1.c_2.a(_cursor, "typeCreatedTime");
            // An empty table yields an empty list, never null.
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
            // Cursor and statement are both released even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
