/*
 * Holds one database manager given at construction and adds no queries of its own.
 */
package app.data;

import com.zalnotec.mypassword.data.room.DataBaseManager;

/**
 * A repository backed by the Room database; the callers reach the DAOs through database.
 */
public class DataRepository {
    public final DataBaseManager database;

    public DataRepository(DataBaseManager database) {
        this.database = database;
    }
}
