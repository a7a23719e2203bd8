package com.garmin.android.lib.network;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Container with accessors to NDK dependencies on Android side
 */
@Keep
public abstract class IocContainer {
    /**
     * container setup
     * @param statics statics instance
     */
    public static native void setUp(@NonNull IocStatics statics);

    /**
     * NetworkConnectivityBroadcaster implementation accessible to NDK
     * @return NetworkConnectivityBroadcasterIntf instance
     */
    public static native @NonNull NetworkConnectivityBroadcasterIntf networkConnectivityBroadcaster();

    /**
     * The container's accessors are static, so this proxy adds nothing beyond holding and
     * releasing the native reference.
     */
    @Keep
    public static final class CppProxy extends IocContainer {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Only native code calls this private constructor. A zero reference fails before any
         * registration happens.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            // After registration, NativeObjectManager owns the release of nativeRef through
            // nativeDestroy.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
