package com.garmin.android.lib.networking.delegate;

/**
 * Supplies the server environment a client talks to; each library narrows T to its own
 * environment type.
 */
public interface EnvironmentDelegate<T> {
    T getServerEnvironment();
}
