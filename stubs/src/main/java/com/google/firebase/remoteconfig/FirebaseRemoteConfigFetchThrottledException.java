/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig, firebase-config), which the
 * registry does not serve. Only the members the app calls, under the names its callers use. There is no
 * Remote Config server: a fetch brings nothing new, so the active values stay what the code set (the app
 * sets none through this library). Nothing is sent out. Works with the real FirebaseApp and components
 * (firebase-common, firebase-components), which are served.
 */
package com.google.firebase.remoteconfig;

/** A fetch refused because fetches came too often; says when the next may be made. */
public class FirebaseRemoteConfigFetchThrottledException extends FirebaseRemoteConfigException {
    private final long throttleEndTimeMillis;

    public FirebaseRemoteConfigFetchThrottledException(long throttleEndTimeMillis) {
        super("Fetch was throttled.");
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }

}
