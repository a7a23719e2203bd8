/*
 * Each method forwards to delegate, so delegate must be set before any call; otherwise the call
 * throws NullPointerException.
 */
package com.garmin.android.runtimeconfig;

import androidx.annotation.Nullable;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

import java.util.Observer;

/**
 * Forwards all calls to a delegate configuration.
 */

public class RemoteConfigurationWrapper extends RemoteConfiguration {

    public RemoteConfiguration delegate;

    public Observer observer;

    /**
     * Lets other classes call the protected {@code setChanged()}.
     */
    public static void markChanged(RemoteConfigurationWrapper wrapper) {
        // Without this mark, Observable.notifyObservers would skip the observers, since it only
        // notifies when the object is marked changed.
        wrapper.setChanged();
    }

    @Override
    public final void fetch() {
        delegate.fetch();
    }

    @Override
    public final boolean getBoolean(String key) {
        return delegate.getBoolean(key);
    }

    @Override
    @Nullable
    public final FirebaseRemoteConfigInfo getInfo() {
        return delegate.getInfo();
    }

    @Override
    public final String getString(String key) {
        return delegate.getString(key);
    }

    @Override
    public final void refresh() {
        // Calls the delegate's refresh rather than this object's fetch, so any refresh override in
        // the delegate still applies.
        delegate.refresh();
    }
}
