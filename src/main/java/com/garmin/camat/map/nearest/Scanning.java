/*
 * Wraps a native object in a Java proxy with no operations of its own; the proxy stores its native
 * handle and registers itself with NativeObjectManager when built.
 */
package com.garmin.camat.map.nearest;

import androidx.annotation.Keep;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class Scanning {
    @Keep
    public static final class CppProxy extends Scanning {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            // A zero handle fails here, before anything is stored or registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
