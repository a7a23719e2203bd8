/*
 * Defines the callback that a broadcaster invokes when network connectivity changes. It also
 * defines a CppProxy that routes each callback to native code, passing the proxy's stored native
 * reference along with the new connection and its type.
 */
package com.garmin.android.lib.network;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ObserverIntf complement for broadcaster
 */
@Keep
public abstract class NetworkConnectivityObserverIntf {
    /**
     * Notify observer of changes in network connectivity status
     * @param networkConnection status updates
     * @param type connection type
     */
    public abstract void networkConnectionChanged(@NonNull NetworkConnection networkConnection,
                                         @NonNull NetworkConnectionType type);

    /**
     * Lets a Java broadcaster notify an observer that lives on the native side, through the same
     * abstract type used by Java observers.
     */
    @Keep
    public static final class CppProxy extends NetworkConnectivityObserverIntf {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero reference would leave the native calls with no target, so construction fails
            // instead.
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            // Registration happens only after the reference has passed the zero check and been
            // stored.
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public void networkConnectionChanged(@NonNull NetworkConnection networkConnection, @NonNull NetworkConnectionType type) {
            // Both arguments are passed through unchanged; the proxy keeps no connection state of
            // its own.
            native_networkConnectionChanged(this.nativeRef, networkConnection, type);
        }
        private native void native_networkConnectionChanged(long nativeRef, NetworkConnection _param_networkConnection, NetworkConnectionType _param_type);

        /**
         * Static, so it can be called with a raw reference when no proxy instance is at hand.
         */
        public static native void nativeDestroy(long nativeRef);
    }
}
