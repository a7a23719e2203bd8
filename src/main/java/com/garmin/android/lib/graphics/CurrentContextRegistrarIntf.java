/*
 * Java side of a native context registrar: get and globalDefaultKey are native statics, and
 * CppProxy holds a native object reference and forwards associateCurrentContext to a native
 * method, passing that reference.
 */
package com.garmin.android.lib.graphics;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class CurrentContextRegistrarIntf {
    @NonNull
    public static native CurrentContextRegistrarIntf get();

    @NonNull
    public static native String globalDefaultKey();

    /**
     * Associates the current context with the given key.
     */
    public abstract void associateCurrentContext(@NonNull String contextKey);

    @Keep
    public static final class CppProxy extends CurrentContextRegistrarIntf
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero reference is rejected with a RuntimeException before the object is registered
         * with NativeObjectManager.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
        private native void native_associateCurrentContext(long _nativeRef, String contextKey);
        @Override
        public void associateCurrentContext(String contextKey)
        {
            native_associateCurrentContext(this.nativeRef, contextKey);
        }
    }
}
