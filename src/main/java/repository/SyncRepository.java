/*
 * Adds a public field holding the same database instance passed to the DataRepository constructor,
 * so both reach one object.
 */
package repository;

import app.data.DataRepository;

import com.zalnotec.mypassword.data.room.DataBaseManager;

/**
 * The database as the Drive sync reads and writes it.
 */
public final class SyncRepository extends DataRepository {
    /**
     * The database, under the name the sync pass reads it by.
     */
    public final DataBaseManager db;

    public SyncRepository(DataBaseManager database) {
        super(database);
        this.db = database;
    }
}
