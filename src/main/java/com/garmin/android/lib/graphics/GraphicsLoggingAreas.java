/*
 * Holds the logging-area name for the OpenGL context and a proxy subclass around a native
 * reference; its constructor throws a RuntimeException when the reference is zero.
 */
package com.garmin.android.lib.graphics;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class GraphicsLoggingAreas {
    @Keep @NonNull public static final String OPENGLCONTEXT = "log.graphics.opengl.context";

    @Keep
    public static final class CppProxy extends GraphicsLoggingAreas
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
