/*
 * Stand-in for Firebase Crashlytics' Remote Config rollouts listener
 * (com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener), which the registry does not
 * serve. It keeps the latest rollouts state it is given and sends nothing out.
 */
package com.google.firebase.crashlytics.internal;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class CrashlyticsRemoteConfigListener implements RolloutsStateSubscriber {
    private volatile RolloutsState rolloutsState;

    @Override
    public void onRolloutsStateChanged(RolloutsState rolloutsState) {
        this.rolloutsState = rolloutsState;
    }

}
