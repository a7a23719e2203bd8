/*
 * Stand-in for Firebase Remote Config's fetch handler
 * (com.google.firebase.remoteconfig.internal.ConfigFetchHandler, firebase-config), which the registry does not
 * serve. Only the members the app calls, under the names its callers use. There is no Remote Config server:
 * a fetch brings no updates, so the active values stay the defaults the code set. Nothing is sent out.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    /** The executor the fetch's continuations run on. */
    public final Executor c;
    /** The cache the fetched container goes to. */
    public final ConfigCacheClient f;
    /** The store of the fetch status and time. */
    public final ConfigMetadataClient h;

    public ConfigFetchHandler(Executor executor, ConfigCacheClient fetchedConfigsCache, ConfigMetadataClient metadataClient) {
        this.c = executor;
        this.f = fetchedConfigsCache;
        this.h = metadataClient;
    }

    /**
     * Fetches unless the cached values are fresh enough (minimum interval in seconds). With no server the
     * outcome is the same either way: a completed task whose response has no updates.
     */
    public Task<FetchResponse> b(Task<?> cachedFetchConfigsTask, long minimumFetchIntervalInSeconds,
            Map customHeaders) {
        return Tasks.forResult(new FetchResponse(FetchResponse.BACKEND_HAS_NO_UPDATES, null));
    }

    /**
     * Fetches from the backend with the installation's id and token. With no server there are no updates:
     * the response carries no container.
     */
    public FetchResponse a(String installationId, String installationToken, Date fetchTime,
            Map customHeaders) {
        return new FetchResponse(FetchResponse.BACKEND_HAS_NO_UPDATES, null);
    }

    /** The outcome of one fetch. */
    public static class FetchResponse {
        /** Status: new values came from the backend, in the container. */
        public static final int BACKEND_UPDATES_FETCHED = 0;
        /** Status: the backend has nothing newer than what is held. */
        public static final int BACKEND_HAS_NO_UPDATES = 1;

        /** The status, one of the constants above. */
        public final int a;
        /** The fetched container, or null when nothing was fetched. */
        public final ConfigContainer b;

        public FetchResponse(int status, ConfigContainer fetchedConfigs) {
            this.a = status;
            this.b = fetchedConfigs;
        }
    }
}
