package com.garmin.android.lib.platform;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Container with accessors to NDK dependencies
 */
@Keep
public abstract class IocContainer {
    /**
     * container setup
     * @param statics statics instance
     */
    public static native void setUp(@NonNull IocStatics statics);

    /**
     * ApplicationHealthStatus implementation accessible to NDK
     */
    public static native @Nullable ApplicationHealthStatusIntf applicationHealthStatus();

    /**
     * ApplicationLifecycle implementation accessible to NDK
     */
    public static native @Nullable ApplicationLifecycleIntf applicationLifecycle();

    /**
     * BackgroundTaskScheduler implementation accessible to NDK
     * @return BackgroundTaskSchedulerIntf instance
     */
    public static native @Nullable BackgroundTaskSchedulerIntf backgroundTaskScheduler();

    /**
     * IdleTimerUtilitiesIntf implementation accessible to NDK
     */
    public static native @Nullable IdleTimerUtilitiesIntf idleTimerUtilities();

    /**
     * Every container accessor is static and native, so this proxy only holds and releases the
     * native reference.
     */
    @Keep
    public static final class CppProxy extends IocContainer {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Only native code calls this private constructor. A zero reference throws before it is
         * stored.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            // After registration, nativeDestroy releases the native side once this proxy is
            // unreachable.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
