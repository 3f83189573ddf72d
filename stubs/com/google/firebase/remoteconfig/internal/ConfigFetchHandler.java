// Stand-in for com.google.firebase.remoteconfig.internal.ConfigFetchHandler (firebase-config is not
// served): the fetch response, and the step that answers a fetch with its response once the
// fetched configs are cached (SyncReadyCallback runs it).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigFetchHandler {

    /**
     * FetchResponse carries nothing in this stub, unlike Firebase's, which holds the fetch status,
     * the fetch time and the fetched configs.
     */
    public static class FetchResponse {
    }

    /** The fetch's response, once its configs were put in the cache. */
    public static Task<FetchResponse> responseAfterPut(FetchResponse fetchResponse, ConfigContainer putContainer) {
        return Tasks.forResult(fetchResponse);
    }
}
