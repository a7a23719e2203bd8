package com.garmin.android.lib.network;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Publicly accessible interface to services instantiated on startup
 */
@Keep
public abstract class IocStatics {
    /**
     * Startup statics
     */
    public abstract void startStatics();
    /**
     * Getter method to NetworkConnectivityBroadcaster implementation
     * @return NetworkConnectivityBroadcaster instance
     */
    public abstract @NonNull NetworkConnectivityBroadcasterIntf networkConnectivityBroadcaster();
}
