/*
 * Room database implementation for two tables, items and deleted_diary. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops, opens and validates that schema, tags it with an
 * identity hash kept in room_master_table, and then wraps it in the SQLite open helper made by the
 * configured factory. Each DAO implementation is built on its first request with double-checked
 * locking on a volatile field, and it receives this database instance. clearAllTables empties both
 * tables in one transaction, and the invalidation tracker watches the same two tables.
 */
package com.zalnotec.mypassword.data.room;

import android.content.Context;

import app.data.dao.DeletedDiaryDao;
import app.data.dao.DeletedDiaryDaoImpl;
import app.data.dao.ItemDao;
import app.data.dao.ItemDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DataBaseManager_Impl extends DataBaseManager {

    /**
     * Volatile so that the unlocked null check in getItemDao sees a reference that another thread
     * wrote under the lock.
     */
    public volatile ItemDaoImpl itemDao;

    /**
     * Volatile for the same reason, serving the unlocked first check in getDeletedDiaryDao.
     */
    public volatile DeletedDiaryDaoImpl deletedDiaryDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version. The two strings after the delegate
        // are hashes, and the first must match the value stored in room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns and NOT NULL flags here must agree with the checks in onValidateSchema
                // below. Any difference makes it report a mismatch for that table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `favourite` INTEGER NOT NULL, `description` TEXT, `type` TEXT, `card_type` INTEGER, `status` INTEGER, `contents` TEXT, `image_path` TEXT, `package_name` TEXT, `created_at` INTEGER NOT NULL, `update_at` INTEGER NOT NULL)");
                // Both columns of deleted_diary are NOT NULL, and onValidateSchema expects exactly
                // that.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `deleted_diary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeCreatedTime` INTEGER NOT NULL)");
                // This table holds the single row with id 42 that stores the identity hash.
                // dropAllTables does not drop it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This literal is the same as the first string passed to the RoomOpenHelper constructor
                // after the callback. Keep the two identical whenever the schema changes.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '812f6d55c92c7c33397435fc234b3898')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two entity tables are dropped. room_master_table and its hash row
                // remain.
                _db.execSQL("DROP TABLE IF EXISTS `items`");
                _db.execSQL("DROP TABLE IF EXISTS `deleted_diary`");
                // Each registered callback is only checked for null here. None of its methods run,
                // and a null entry throws NullPointerException.
                if (DataBaseManager_Impl.this.mCallbacks != null) {
                    int _size = DataBaseManager_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(DataBaseManager_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // As in dropAllTables, callbacks are only null-checked on create. Their onOpen is
                // the only hook invoked, in onOpen below.
                if (DataBaseManager_Impl.this.mCallbacks != null) {
                    int _size = DataBaseManager_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(DataBaseManager_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before internalInitInvalidationTracker(_db) and the callbacks'
                // onOpen(_db), so those run with it already assigned.
                DataBaseManager_Impl.this.mDatabase = _db;
                DataBaseManager_Impl.this.internalInitInvalidationTracker(_db);
                if (DataBaseManager_Impl.this.mCallbacks != null) {
                    int _size = DataBaseManager_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DataBaseManager_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing runs after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // FTS sync triggers are removed before migrations run. This schema declares no FTS
                // tables.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected layout of items. Each Column takes a name, a declared type, a NOT NULL
                // flag, a primary-key position (1 for id, 0 for the rest), no default value and a
                // last argument of 1.
                final HashMap<String, TableInfo.Column> _columnsItems = new HashMap<String, TableInfo.Column>(12);
                _columnsItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsItems.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsItems.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, null, 1));
                _columnsItems.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsItems.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsItems.put("card_type", new TableInfo.Column("card_type", "INTEGER", false, 0, null, 1));
                _columnsItems.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
                _columnsItems.put("contents", new TableInfo.Column("contents", "TEXT", false, 0, null, 1));
                _columnsItems.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0, null, 1));
                _columnsItems.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, 1));
                _columnsItems.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                _columnsItems.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, 1));
                // Empty sets mean no foreign keys and no indices are expected, so adding an index
                // to the live table would make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysItems = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesItems = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoItems = new TableInfo("items", _columnsItems, _foreignKeysItems, _indicesItems);
                // TableInfo.read reads the live table's layout. The method returns at the first
                // table that differs, so deleted_diary is not checked when items already
                // mismatches.
                final TableInfo _existingItems = TableInfo.read(_db, "items");
                if (!_infoItems.equals(_existingItems)) {
                    // The message names the table and its entity class, then prints the expected
                    // and found layouts for comparison.
                    return new RoomOpenHelper.ValidationResult(false, "items(com.zalnotec.mypassword.data.entity.Item).\n"
                            + " Expected:\n" + _infoItems + "\n"
                            + " Found:\n" + _existingItems);
                }
                final HashMap<String, TableInfo.Column> _columnsDeletedDiary = new HashMap<String, TableInfo.Column>(2);
                _columnsDeletedDiary.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDeletedDiary.put("typeCreatedTime", new TableInfo.Column("typeCreatedTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDeletedDiary = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDeletedDiary = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDeletedDiary = new TableInfo("deleted_diary", _columnsDeletedDiary, _foreignKeysDeletedDiary, _indicesDeletedDiary);
                final TableInfo _existingDeletedDiary = TableInfo.read(_db, "deleted_diary");
                if (!_infoDeletedDiary.equals(_existingDeletedDiary)) {
                    return new RoomOpenHelper.ValidationResult(false, "deleted_diary(com.zalnotec.mypassword.data.entity.Deleted).\n"
                            + " Expected:\n" + _infoDeletedDiary + "\n"
                            + " Found:\n" + _existingDeletedDiary);
                }
                // The result is valid only when both tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "812f6d55c92c7c33397435fc234b3898", "e90e880f4292c76082e0fac633615034");
        // The context is required to build the SQLite configuration, so a null context fails here
        // before any helper is created.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // noBackupDirectory(false) keeps the database file in the regular databases directory
        // rather than the no-backup one.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).noBackupDirectory(false).build();
        // The configured factory creates the real helper around this callback. A null name means
        // an in-memory database.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allowed main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction. If either throws, setTransactionSuccessful is
            // skipped and endTransaction rolls both back.
            super.beginTransaction();
            // DELETE keeps the table definitions. SQLite also keeps AUTOINCREMENT counters in
            // sqlite_sequence, so new ids continue above the old ones.
            _db.execSQL("DELETE FROM `items`");
            _db.execSQL("DELETE FROM `deleted_diary`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views. Writes to items or deleted_diary
        // notify observers of those tables.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "items","deleted_diary");
    }

    @Override
    public final List getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are declared, so Room gets an empty list.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required.
        return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Both DAOs are registered with empty lists because neither needs a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ItemDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DeletedDiaryDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final DeletedDiaryDao getDeletedDiaryDao() {
        // Once set, the DAO is returned without locking. The second check inside the lock makes
        // two threads that race here share one instance: the second thread finds it non-null and
        // returns it.
        if (deletedDiaryDao != null) {
            return deletedDiaryDao;
        } else {
            synchronized(this) {
                if(deletedDiaryDao == null) {
                    deletedDiaryDao = new DeletedDiaryDaoImpl(this);
                }
                return deletedDiaryDao;
            }
        }
    }

    @Override
    public final ItemDao getItemDao() {
        // Same double-checked pattern as getDeletedDiaryDao, here for the item DAO.
        if (itemDao != null) {
            return itemDao;
        } else {
            synchronized(this) {
                if(itemDao == null) {
                    itemDao = new ItemDaoImpl(this);
                }
                return itemDao;
            }
        }
    }
}
