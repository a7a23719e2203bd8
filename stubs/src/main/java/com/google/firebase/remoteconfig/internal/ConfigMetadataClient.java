/*
 * Stand-in for Firebase Remote Config's fetch metadata store
 * (com.google.firebase.remoteconfig.internal.ConfigMetadataClient, firebase-config), which the registry does
 * not serve. Only the members the app uses, under the names its callers use: the preferences the fetch
 * status is kept in, the lock that guards their writes, and the backoff after failed realtime streams.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import java.util.Date;

public class ConfigMetadataClient {
    /** The preferences holding the fetch metadata. */
    public final SharedPreferences a;
    /** The lock the metadata writes take. */
    public final Object b = new Object();

    /** No backoff: a time before any stream. */
    public static final Date f = new Date(-1L);

    /** This stand-in's own preference keys. */
    static final String NUM_FAILED_REALTIME_STREAMS_KEY = "realtime_failed_streams";
    static final String REALTIME_BACKOFF_END_TIME_KEY = "realtime_backoff_end";

    public ConfigMetadataClient(SharedPreferences metadata) {
        this.a = metadata;
    }

    /** Keeps how many realtime streams failed in a row and when their backoff ends. */
    public void d(int numFailedStreams, Date backoffEndTime) {
        synchronized (b) {
            a.edit()
                    .putInt(NUM_FAILED_REALTIME_STREAMS_KEY, numFailedStreams)
                    .putLong(REALTIME_BACKOFF_END_TIME_KEY, backoffEndTime.getTime())
                    .apply();
        }
    }
}
