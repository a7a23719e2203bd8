package com.garmin.android.lib.network;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Class whose single responsibility is to publish changes to subscribing observers
 */
@Keep
public abstract class NetworkConnectivityBroadcasterIntf {
    /**
     * Adds an observer making it eligible to receive future network connectivity changes
     * @param networkConnectivityObserverIntf observer to add
     */
    public abstract void addNetworkConnectivityObserver(@NonNull NetworkConnectivityObserverIntf networkConnectivityObserverIntf);
    /**
     * Gets currently configured network connectivity type
     * @return active network connection type
     */
    public abstract @NonNull NetworkConnectionType type();
    /**
     * Current network connectivity status
     * @return network connectivity status
     */
    public abstract @NonNull NetworkConnection currentStatus();
    /**
     * Removes a registered observer
     * @param networkConnectivityObserverIntf observer to remove
     */
    public abstract void removeNetworkConnectivityObserver(@NonNull NetworkConnectivityObserverIntf networkConnectivityObserverIntf);
}
