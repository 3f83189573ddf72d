/*
 * Abstract contract for clearing and for listing every deleted-diary record.
 */
package app.data.dao;

import java.util.List;

import app.vault.DeletedRecord;

public abstract class DeletedDiaryDao {

    public abstract void deleteAll();

    public abstract List<DeletedRecord> getAll();

}
