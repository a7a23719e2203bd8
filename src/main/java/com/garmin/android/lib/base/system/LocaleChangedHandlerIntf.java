/*
 * Defines a callback with a single onLocaleChanged method. Its CppProxy implements it by passing a
 * non-zero native handle to a native method. LocaleUtilsIntf accepts such handlers through
 * addLocaleChangedHandler and removes them through removeLocaleChangedHandler.
 */
package com.garmin.android.lib.base.system;

import androidx.annotation.Keep;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class LocaleChangedHandlerIntf {
    abstract public void onLocaleChanged();

    @Keep
    public static final class CppProxy extends LocaleChangedHandlerIntf {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle is refused before it is stored or registered with NativeObjectManager.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public void onLocaleChanged() {
            native_onLocaleChanged(this.nativeRef);
        }

        private native void native_onLocaleChanged(long nativeRef);

        static public native void nativeDestroy(long nativeRef);
    }
}
