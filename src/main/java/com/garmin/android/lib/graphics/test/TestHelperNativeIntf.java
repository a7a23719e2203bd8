/*
 * Declares three bitmap test operations, together with a CppProxy whose methods each forward to a
 * native method, passing the stored native reference first. A proxy can only be built from a
 * nonzero reference, and it is registered with NativeObjectManager as it is constructed. The
 * static nativeDestroy takes a raw reference rather than a proxy instance.
 */
package com.garmin.android.lib.graphics.test;

import android.graphics.Bitmap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class TestHelperNativeIntf {
    public abstract @NonNull Bitmap echoBitmap(@NonNull Bitmap test);

    public abstract @NonNull Bitmap createBitmap(int width, int height, int argb8888, boolean trueValue);

    public abstract boolean checkCorners(@NonNull Bitmap test);

    @Keep
    public static final class CppProxy extends TestHelperNativeIntf {
        /**
         * Fixed at construction and never zero, so every forwarded call has a reference to pass.
         */
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * The constructor is private, so no Java code outside this class can create a proxy.
         */
        private CppProxy(long nativeRef) {
            // Fails before registration, so a proxy with a zero reference is never registered.
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public @NonNull Bitmap echoBitmap(@NonNull Bitmap test) {
            // Returns whatever Bitmap the native side produces for the given bitmap.
            return native_echoBitmap(this.nativeRef, test);
        }
        private native @NonNull Bitmap native_echoBitmap(long nativeRef, Bitmap _param_test);

        @Override
        public @NonNull Bitmap createBitmap(int width, int height, int argb8888, boolean trueValue) {
            return native_createBitmap(this.nativeRef, width, height, argb8888, trueValue);
        }
        private native @NonNull Bitmap native_createBitmap(long nativeRef, int _param_width, int _param_height, int _param_argb8888, boolean _param_trueValue);

        @Override
        public boolean checkCorners(@NonNull Bitmap test) {
            // The boolean answer comes entirely from the native side.
            return native_checkCorners(this.nativeRef, test);
        }
        private native boolean native_checkCorners(long nativeRef, Bitmap _param_test);

        public static native void nativeDestroy(long nativeRef);
    }
}
