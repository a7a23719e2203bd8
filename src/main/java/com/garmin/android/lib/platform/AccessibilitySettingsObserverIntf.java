/*
 * Defines a single no-argument callback for accessibility settings changes. Its CppProxy forwards
 * that callback to native code, using a nonzero native reference that is checked and registered
 * when the proxy is constructed.
 */
package com.garmin.android.lib.platform;

import androidx.annotation.Keep;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Class responsible for receiving accessibility settings changes
 */
@Keep
public abstract class AccessibilitySettingsObserverIntf {
    /**
     * Notify that accessibility settings changed
     */
    public abstract void accessibilitySettingsChanged();

    /**
     * Allows a native observer to be added to an AccessibilitySettingsBroadcasterIntf just like a
     * Java one.
     */
    @Keep
    public static final class CppProxy extends AccessibilitySettingsObserverIntf {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Construction fails on a zero reference, so no proxy ever holds one.
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public void accessibilitySettingsChanged() {
            // The call carries no data, only the reference that identifies the native observer.
            native_accessibilitySettingsChanged(this.nativeRef);
        }
        private native void native_accessibilitySettingsChanged(long nativeRef);

        public static native void nativeDestroy(long nativeRef);
    }
}
