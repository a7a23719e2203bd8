/*
 * Stand-in for Firebase Remote Config's fetch metadata store
 * (com.google.firebase.remoteconfig.internal.ConfigMetadataClient, firebase-config), which the registry does
 * not serve. Only the members the app uses, under the names its callers use: the preferences the fetch
 * status is kept in, and the lock that guards their writes.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class ConfigMetadataClient {
    /** The preferences holding the fetch metadata. */
    public final SharedPreferences a;
    /** The lock the metadata writes take. */
    public final Object b = new Object();

    public ConfigMetadataClient(SharedPreferences metadata) {
        this.a = metadata;
    }
}
