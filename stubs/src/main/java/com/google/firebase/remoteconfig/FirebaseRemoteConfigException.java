/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig, firebase-config), which the
 * registry does not serve. Only the members the app calls, under the names its callers use. There is no
 * Remote Config server: a fetch brings nothing new, so the active values stay what the code set (the app
 * sets none through this library). Nothing is sent out. Works with the real FirebaseApp and components
 * (firebase-common, firebase-components), which are served.
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

/** A Remote Config failure. */
public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String detailMessage) {
        super(detailMessage);
    }

    public FirebaseRemoteConfigException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
