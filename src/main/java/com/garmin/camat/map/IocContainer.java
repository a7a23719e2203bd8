/*
 * Declares a static native setup call for the map environment and a proxy class that wraps a
 * non-zero native reference, registering each proxy with NativeObjectManager when it is
 * constructed.
 */
package com.garmin.camat.map;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garmin.camat.map.config.Resources;
import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class IocContainer {

    /**
     * Configures the native map environment with the given resources.
     *
     * @param resources the resources handed to the native side.
     */
    public static native void setUp(@NonNull Resources resources);

    @Keep
    public static final class CppProxy extends IocContainer {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            // A zero reference is rejected before registration, so every registered proxy holds a
            // non-zero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

    }
}
