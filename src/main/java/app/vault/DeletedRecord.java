/*
 * Gson maps this record under the keys "id" and "typeCreatedTime", and the no-argument constructor
 * lets Gson build it.
 */
package app.vault;

import com.google.gson.annotations.SerializedName;

public final class DeletedRecord {
    @SerializedName("id")private long id;
    @SerializedName("typeCreatedTime")private long typeCreatedTime;

    public DeletedRecord() {
    }

    /**
     * Starts the id at zero, so only typeCreatedTime comes from the caller until setId runs.
     */
    public DeletedRecord(long typeCreatedTime) {
        this.id = 0;
        this.typeCreatedTime = typeCreatedTime;
    }

    public long getId() {
        return id;
    }

    public long getTypeCreatedTime() {
        return typeCreatedTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTypeCreatedTime(long typeCreatedTime) {
        this.typeCreatedTime = typeCreatedTime;
    }
}
