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

import app.task.d0_2;
import app.task.i_2;
import app.task.r;
import n1.e_2;

/**
 * Concrete database over two tables, items and deleted_diary. Each DAO is built lazily on first
 * request.
 */
public final class DataBaseManager_Impl extends DataBaseManager {

    /**
     * volatile so the double-checked init in getItemDao hands other threads a fully built
     * instance, never a partly constructed one.
     */
    public volatile ItemDaoImpl itemDao;

    public volatile DeletedDiaryDaoImpl deletedDiaryDao;

    /**
     * Builds the open helper from a callback that creates, drops and validates the tables. Throws
     * IllegalArgumentException when the configuration has no context.
     */
    @Override
    public final o1.c_2 e(i_2 configuration) {
        final d0_2 _openCallback = new d0_2(configuration, new d0_2.a_2(1) {
            @Override
            public void a(o1.b_2 _db) {
                final p1.a_2 _sqlDb = (p1.a_2) _db;
                // Columns and NOT NULL flags here must agree with the checks in g below. Any
                // difference makes g report a mismatch for that table.
                _sqlDb.n("CREATE TABLE IF NOT EXISTS `items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `favourite` INTEGER NOT NULL, `description` TEXT, `type` TEXT, `card_type` INTEGER, `status` INTEGER, `contents` TEXT, `image_path` TEXT, `package_name` TEXT, `created_at` INTEGER NOT NULL, `update_at` INTEGER NOT NULL)");
                _sqlDb.n("CREATE TABLE IF NOT EXISTS `deleted_diary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeCreatedTime` INTEGER NOT NULL)");
                _sqlDb.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This literal is the same as the first string passed to the d0_2 constructor
                // after the callback. Keep the two identical whenever the schema changes.
                _sqlDb.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '812f6d55c92c7c33397435fc234b3898')");
            }

            @Override
            public void b(o1.b_2 _db) {
                final p1.a_2 _sqlDb = (p1.a_2) _db;
                // Drops only the two data tables; room_master_table is left in place.
                _sqlDb.n("DROP TABLE IF EXISTS `items`");
                _sqlDb.n("DROP TABLE IF EXISTS `deleted_diary`");
                if (DataBaseManager_Impl.this.f != null) {
                    int _size = DataBaseManager_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // The loop does nothing but throw NullPointerException on a null entry.
                        Objects.requireNonNull(DataBaseManager_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void c() {
                if (DataBaseManager_Impl.this.f != null) {
                    int _size = DataBaseManager_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(DataBaseManager_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void d(o1.b_2 _db) {
                // The handle is stored before l(_db) and the per-entry a(_db) calls, so those run
                // with it already assigned.
                DataBaseManager_Impl.this.a = _db;
                DataBaseManager_Impl.this.l(_db);
                if (DataBaseManager_Impl.this.f != null) {
                    int _size = DataBaseManager_Impl.this.f.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DataBaseManager_Impl.this.f.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e() {
            }

            @Override
            public void f(o1.b_2 _db) {
                n1.d_2.a(_db);
            }

            // Compares the expected shape of each table with the one on disk. The first mismatch
            // returns false with an Expected/Found message, so deleted_diary is checked only after
            // items passes.
            @Override
            public d0_2.b_2 g(o1.b_2 _db) {
                final HashMap<String, e_2.a_2> _columnsItems = new HashMap<String, e_2.a_2>(12);
                // The true flags fall exactly on id, favourite, created_at and update_at, the NOT
                // NULL columns of the CREATE statement.
                _columnsItems.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsItems.put("title", new e_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsItems.put("favourite", new e_2.a_2("favourite", "INTEGER", true, 0, null, 1));
                _columnsItems.put("description", new e_2.a_2("description", "TEXT", false, 0, null, 1));
                _columnsItems.put("type", new e_2.a_2("type", "TEXT", false, 0, null, 1));
                _columnsItems.put("card_type", new e_2.a_2("card_type", "INTEGER", false, 0, null, 1));
                _columnsItems.put("status", new e_2.a_2("status", "INTEGER", false, 0, null, 1));
                _columnsItems.put("contents", new e_2.a_2("contents", "TEXT", false, 0, null, 1));
                _columnsItems.put("image_path", new e_2.a_2("image_path", "TEXT", false, 0, null, 1));
                _columnsItems.put("package_name", new e_2.a_2("package_name", "TEXT", false, 0, null, 1));
                _columnsItems.put("created_at", new e_2.a_2("created_at", "INTEGER", true, 0, null, 1));
                _columnsItems.put("update_at", new e_2.a_2("update_at", "INTEGER", true, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysItems = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesItems = new HashSet<e_2.d_2>(0);
                final e_2 _infoItems = new e_2("items", _columnsItems, _foreignKeysItems, _indicesItems);
                final e_2 _existingItems = e_2.a(_db, "items");
                if (!_infoItems.equals(_existingItems)) {
                    return new d0_2.b_2(false, "items(com.zalnotec.mypassword.data.entity.Item).\n"
                            + " Expected:\n" + _infoItems + "\n"
                            + " Found:\n" + _existingItems);
                }
                final HashMap<String, e_2.a_2> _columnsDeletedDiary = new HashMap<String, e_2.a_2>(2);
                _columnsDeletedDiary.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsDeletedDiary.put("typeCreatedTime", new e_2.a_2("typeCreatedTime", "INTEGER", true, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysDeletedDiary = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesDeletedDiary = new HashSet<e_2.d_2>(0);
                final e_2 _infoDeletedDiary = new e_2("deleted_diary", _columnsDeletedDiary, _foreignKeysDeletedDiary, _indicesDeletedDiary);
                final e_2 _existingDeletedDiary = e_2.a(_db, "deleted_diary");
                if (!_infoDeletedDiary.equals(_existingDeletedDiary)) {
                    return new d0_2.b_2(false, "deleted_diary(com.zalnotec.mypassword.data.entity.Deleted).\n"
                            + " Expected:\n" + _infoDeletedDiary + "\n"
                            + " Found:\n" + _existingDeletedDiary);
                }
                return new d0_2.b_2(true, null);
            }
        }, "812f6d55c92c7c33397435fc234b3898", "e90e880f4292c76082e0fac633615034");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final o1.c_2.b_2 _sqliteConfig = new o1.c_2.b_2(_context, _name, _openCallback, false);
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public final r d() {
        // Both table names are listed; the two maps passed in are empty.
        return new r(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "items","deleted_diary");
    }

    @Override
    public final List f() {
        return Arrays.asList(new m1.b_2[0]);
    }

    @Override
    public final Set<Class<? extends m1.a_2>> g() {
        return new HashSet<Class<? extends m1.a_2>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Neither DAO has any type converters; both map to empty lists.
        _typeConvertersMap.put(ItemDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DeletedDiaryDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked locking: a volatile read first, then a re-check under the lock, so at most
     * one DeletedDiaryDaoImpl is created per database.
     */
    @Override
    public final DeletedDiaryDao getDeletedDiaryDao() {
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
