/*
 * Plain holder for the last fetch time in milliseconds and the last fetch status, returned by a()
 * and b() to satisfy the Firebase info interface.
 */
package com.garmin.android.runtimeconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

public class RemoteConfigInfo implements FirebaseRemoteConfigInfo {

    public long fetchTimeMillis;
    public int lastFetchStatus;

    @Override
    public final long a() {
        return fetchTimeMillis;
    }

    @Override
    public final int b() {
        return lastFetchStatus;
    }

}
