/*
 * A Gson-mapped holder of one long, read only through getLastTime once built.
 */
package app.vault;

import com.google.gson.annotations.SerializedName;

/**
 * Content of configSync.json on Drive: the time of the last upload by any device.
 */
public final class SyncConfig {
    /**
     * SerializedName keeps the JSON key fixed even if the field is renamed or shortened by
     * minification.
     */
    @SerializedName("lastTime")private long lastTime;

    /**
     * No-arg constructor used when Gson builds this from JSON, and as the default when Drive has
     * no config yet (lastTime 0).
     */
    public SyncConfig() {
    }

    public SyncConfig(long lastTime) {
        this.lastTime = lastTime;
    }

    public long getLastTime() {
        return lastTime;
    }
}
