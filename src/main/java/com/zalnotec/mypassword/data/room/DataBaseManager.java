/*
 * Abstract Room database that keeps a static shared instance field and has one accessor each for
 * the item and deleted-diary DAOs.
 */
package com.zalnotec.mypassword.data.room;

import app.data.dao.DeletedDiaryDao;
import app.data.dao.ItemDao;
import androidx.room.RoomDatabase;

public abstract class DataBaseManager extends RoomDatabase {

    public static DataBaseManager instance;

    public abstract DeletedDiaryDao getDeletedDiaryDao();
    public abstract ItemDao getItemDao();
}
