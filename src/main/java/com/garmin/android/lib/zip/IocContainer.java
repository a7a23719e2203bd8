/*
 * Java side of a native container. setUp is implemented natively, and CppProxy wraps the address
 * of a native object and registers itself with NativeObjectManager. nativeDestroy releases a
 * native object given that address.
 */
package com.garmin.android.lib.zip;

import androidx.annotation.Keep;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *  Container for IOC.
 */
@Keep
public abstract class IocContainer {
    public static native void setUp();

    @Keep
    public static final class CppProxy extends IocContainer
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero address is rejected before registration, so no proxy is ever built without a
            // native object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
