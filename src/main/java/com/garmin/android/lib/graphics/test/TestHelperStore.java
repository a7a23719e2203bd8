/*
 * Static native methods hand out the native helper and get or set the platform helper, so a test
 * can install a TestHelperPlatformIntf and read it back. The CppProxy only wraps and registers a
 * nonzero native reference, and it has no instance methods.
 */
package com.garmin.android.lib.graphics.test;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * provide access to per-test helper objects
 */
@Keep
public abstract class TestHelperStore {
    public static native @NonNull TestHelperNativeIntf getNativeHelper();

    public static native @NonNull TestHelperPlatformIntf getPlatformHelper();

    /**
     * Pass a non-null helper here before relying on getPlatformHelper, whose result is declared
     * non-null.
     */
    public static native void setPlatformHelper(@NonNull TestHelperPlatformIntf platformHelper);

    @Keep
    public static final class CppProxy extends TestHelperStore {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero reference is rejected before it can be stored or registered.
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
