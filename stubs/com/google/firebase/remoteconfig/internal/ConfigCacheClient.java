// Stand-in for com.google.firebase.remoteconfig.internal.ConfigCacheClient (firebase-config is not
// served): a cache of one config container over its storage. put writes the container to storage on
// the client's executor (writeToStorage, which ArchiveCallable also runs) and then caches it.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutorService;

public class ConfigCacheClient {
    private final ExecutorService executorService;
    /**
     * Storage is this field in memory, not a file on disk as in Firebase, so a new client starts
     * with nothing stored.
     */
    private ConfigContainer storedContainer;
    private Task<ConfigContainer> cachedContainerTask;

    public ConfigCacheClient(ExecutorService executorService) {
        this.executorService = executorService;
    }

    public synchronized Task<ConfigContainer> get() {
        if (cachedContainerTask == null) {
            cachedContainerTask = Tasks.call(executorService, () -> storedContainer);
        }
        return cachedContainerTask;
    }

    public Task<ConfigContainer> put(ConfigContainer configContainer) {
        return Tasks.call(executorService, () -> writeToStorage(this, configContainer))
                .onSuccessTask(executorService, unused -> {
                    synchronized (this) {
                        cachedContainerTask = Tasks.forResult(configContainer);
                    }
                    return Tasks.forResult(configContainer);
                });
    }

    public void clear() {
        synchronized (this) {
            cachedContainerTask = Tasks.forResult(null);
        }
        storedContainer = null;
    }

    /** Writes the container to the client's storage. */
    public static Void writeToStorage(ConfigCacheClient client, ConfigContainer configContainer) {
        client.storedContainer = configContainer;
        return null;
    }
}
