/*
 * Gives the Java side of a container that native code sets up. setUp hands a LocaleUtilsIntf
 * implementation to the native layer, and CppProxy wraps a native pointer.
 */
package com.garmin.android.lib.base;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garmin.android.lib.base.system.LocaleUtilsIntf;
import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/** the IOC container */
@Keep
public abstract class IocContainerIntf {
    /**
     * Proxy for the C++ implementation.
     */
    @Keep
    public static final class CppProxy extends IocContainerIntf
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero pointer is rejected with RuntimeException; a non-zero one is stored and
         * registered with NativeObjectManager together with this proxy.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }

    /**
     * Initialize the IOC container
     * @param localeUtils the {@link LocaleUtilsIntf} implementation
     */
    public static native void setUp(@NonNull LocaleUtilsIntf localeUtils);
}
