// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config is not served):
// the steps of activate(), fetchAndActivate() and ensureInitialized() that FavoriteMenuHandler,
// WrappingCallback and CallbackAdapter run. Activating makes the fetched configs
// the active ones when they are fresher, and then clears the fetched cache.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    private final Executor executor;
    private final ConfigCacheClient fetchedConfigsCache;
    private final ConfigCacheClient activatedConfigsCache;

    public FirebaseRemoteConfig(Executor executor, ConfigCacheClient fetchedConfigsCache, ConfigCacheClient activatedConfigsCache) {
        this.executor = executor;
        this.fetchedConfigsCache = fetchedConfigsCache;
        this.activatedConfigsCache = activatedConfigsCache;
    }

    /** fetchAndActivate: once fetched, activates the fetched configs. */
    public static Task<Boolean> activateFetched(FirebaseRemoteConfig remoteConfig, Void unused) {
        Task<ConfigContainer> fetchedConfigsTask = remoteConfig.fetchedConfigsCache.get();
        Task<ConfigContainer> activatedConfigsTask = remoteConfig.activatedConfigsCache.get();
        return Tasks.whenAllComplete(fetchedConfigsTask, activatedConfigsTask).continueWithTask(remoteConfig.executor, completed -> {
            if (!fetchedConfigsTask.isSuccessful() || fetchedConfigsTask.getResult() == null) {
                return Tasks.forResult(false);
            }
            ConfigContainer fetchedContainer = fetchedConfigsTask.getResult();
            if (activatedConfigsTask.isSuccessful()) {
                ConfigContainer activatedContainer = activatedConfigsTask.getResult();
                // Firebase Remote Config activates whenever the two fetch times differ. This stub
                // activates only a strictly later fetch, so an older fetched container is never
                // activated.
                if (activatedContainer != null && !fetchedContainer.getFetchTime().after(activatedContainer.getFetchTime())) {
                    return Tasks.forResult(false);
                }
            }
            return remoteConfig.activatedConfigsCache.put(fetchedContainer)
                    .continueWith(remoteConfig.executor, putTask -> processActivatePutTask(remoteConfig, putTask));
        });
    }

    /** ensureInitialized: once every initialization task completed, the result of the metadata task. */
    public static Object metadataResult(Task metadataTask, Task completedTasks) {
        return metadataTask.getResult();
    }

    /** activate: after the put, clears the fetched configs; true when the activation succeeded. */
    public static Boolean processActivatePutTask(FirebaseRemoteConfig remoteConfig, Task putTask) {
        // Firebase's version also passes the activated container's experiments on to A/B testing;
        // this stub only clears the fetched cache.
        if (putTask.isSuccessful()) {
            remoteConfig.fetchedConfigsCache.clear();
            return true;
        }
        return false;
    }
}
