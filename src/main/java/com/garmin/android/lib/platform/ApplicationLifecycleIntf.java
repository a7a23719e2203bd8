package com.garmin.android.lib.platform;

import androidx.annotation.Keep;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Interface for responding to client OS lifecycle events.
 */
@Keep
public abstract class ApplicationLifecycleIntf {
    public abstract void onApplicationBackgrounded();

    public abstract void onApplicationForegrounded();

    /**
     * Inform the application that resources are available and it may start operations that depend on those resources.
     */
    public abstract void onApplicationResourcesAvailable();

    /**
     * Inform the application that termination is imminent and it should do only the most critical applications tasks.
     */
    public abstract void onApplicationWillTerminate();

    /**
     * Java handle to the native lifecycle object. Each lifecycle method forwards directly to
     * native code, and no state is kept in Java.
     */
    @Keep
    public static final class CppProxy extends ApplicationLifecycleIntf {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Only native code calls this private constructor. A zero reference throws before it is
         * stored or registered.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            // Registration ties the release of the native object through nativeDestroy to this
            // proxy becoming unreachable.
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public void onApplicationBackgrounded() {
            // Each call passes nativeRef so the native side can find its object.
            native_onApplicationBackgrounded(this.nativeRef);
        }
        private native void native_onApplicationBackgrounded(long nativeRef);

        @Override
        public void onApplicationForegrounded() {
            native_onApplicationForegrounded(this.nativeRef);
        }
        private native void native_onApplicationForegrounded(long nativeRef);

        @Override
        public void onApplicationResourcesAvailable() {
            native_onApplicationResourcesAvailable(this.nativeRef);
        }
        private native void native_onApplicationResourcesAvailable(long nativeRef);

        @Override
        public void onApplicationWillTerminate() {
            native_onApplicationWillTerminate(this.nativeRef);
        }
        private native void native_onApplicationWillTerminate(long nativeRef);

        public static native void nativeDestroy(long nativeRef);
    }
}
