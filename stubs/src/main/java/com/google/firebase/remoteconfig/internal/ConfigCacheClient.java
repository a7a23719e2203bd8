/*
 * Stand-in for Firebase Remote Config's in-memory cache of a container
 * (com.google.firebase.remoteconfig.internal.ConfigCacheClient, firebase-config), which the registry does not
 * serve. Only the members the app calls, under the names its callers use. It keeps the container it is
 * given in memory and writes nothing to disk.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    /** The task holding the cached container; null until one is put. */
    public Task<ConfigContainer> c;

    /** Puts the container in the cache; the task returned holds it. */
    public synchronized Task<ConfigContainer> d(ConfigContainer container) {
        c = Tasks.forResult(container);
        return c;
    }
}
