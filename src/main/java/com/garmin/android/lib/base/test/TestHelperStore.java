/*
 * Passes a Java PlatformTestHelper to native code through the static native set. CppProxy wraps a
 * native object, rejects a zero pointer and registers itself with NativeObjectManager.
 */
package com.garmin.android.lib.base.test;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class TestHelperStore {
    /**
     * Static, so it needs no TestHelperStore instance.
     */
    public static native void set(@NonNull PlatformTestHelper helper);

    @Keep
    public static final class CppProxy extends TestHelperStore {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
