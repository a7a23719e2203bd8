package com.garmin.android.runtimeconfig;

import androidx.annotation.Nullable;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

import java.util.Observable;

import org.slf4j.Logger;

/**
 * Observable requires setChanged() before notifyObservers(); without it no observer is notified.
 */
public abstract class RemoteConfiguration extends Observable {

    public static final Logger log = RemoteConfigUtil.createLogger("RemoteConfiguration");

    public abstract void fetch();

    /**
     * Returns the boolean value for the given key.
     */
    public abstract boolean getBoolean(String key);

    /**
     * Returns the config info, if any.
     */
    @Nullable
    public abstract FirebaseRemoteConfigInfo getInfo();

    /**
     * Returns the string value for the given key.
     */
    public abstract String getString(String key);

    /**
     * Calls {@link #fetch()} unless overridden.
     */
    public void refresh() {
        fetch();
    }
}
