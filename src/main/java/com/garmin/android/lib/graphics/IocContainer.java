/*
 * setUp is a native static that takes an IocStatics object; CppProxy wraps a native reference that
 * must be nonzero and registers it with NativeObjectManager.
 */
package com.garmin.android.lib.graphics;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class IocContainer {
    public static native void setUp(@NonNull IocStatics iocStatics);

    @Keep
    public static final class CppProxy extends IocContainer
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
