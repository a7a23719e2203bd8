/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig, firebase-config), which the
 * registry does not serve. Only the members the app calls, under the names its callers use. There is no
 * Remote Config server: a fetch brings nothing new, so the active values stay what the code set (the app
 * sets none through this library). Nothing is sent out. Works with the real FirebaseApp and components
 * (firebase-common, firebase-components), which are served.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.HashMap;
import java.util.Map;

/** Hands out one FirebaseRemoteConfig per namespace. */
public class RemoteConfigComponent {
    /** The clock Remote Config reads. */
    public static final Clock j = DefaultClock.getInstance();

    private final Context context;
    private final Map<String, FirebaseRemoteConfig> byNamespace = new HashMap<>();

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized FirebaseRemoteConfig get(String namespace) {
        FirebaseRemoteConfig config = byNamespace.get(namespace);
        if (config == null) {
            config = new FirebaseRemoteConfig(context, namespace);
            byNamespace.put(namespace, config);
        }
        return config;
    }

    /** The same as get: the config of the namespace. */
    public FirebaseRemoteConfig c(String namespace) {
        return get(namespace);
    }
}
