/*
 * Declares two health signals, a memory warning and a note that the app crashed on an earlier run.
 * Its CppProxy forwards each signal to a matching native method, passing the stored native
 * reference. A proxy is only built from a nonzero reference, which is registered with
 * NativeObjectManager during construction.
 */
package com.garmin.android.lib.platform;

import androidx.annotation.Keep;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Interface for reporting application health status.
 */
@Keep
public abstract class ApplicationHealthStatusIntf {
    /**
     * Inform the application that the client OS threw a memory warning.
     */
    public abstract void onApplicationReceivedMemoryWarning();

    /**
     * Inform the application that it previously crashed
     */
    public abstract void setAppPreviouslyCrashed();

    /**
     * Lets callers on the Java side send health signals to a native implementation through the
     * abstract type.
     */
    @Keep
    public static final class CppProxy extends ApplicationHealthStatusIntf {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Rejects zero before storing or registering, so both forwarding methods always pass a
            // nonzero reference.
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public void onApplicationReceivedMemoryWarning() {
            // Fire-and-forget: nothing is returned, and any response happens on the native side.
            native_onApplicationReceivedMemoryWarning(this.nativeRef);
        }
        private native void native_onApplicationReceivedMemoryWarning(long nativeRef);

        @Override
        public void setAppPreviouslyCrashed() {
            // Forwards only the fact of an earlier crash; no details are passed.
            native_setAppPreviouslyCrashed(this.nativeRef);
        }
        private native void native_setAppPreviouslyCrashed(long nativeRef);

        /**
         * Takes the raw reference as an argument, since it is static and has no access to a
         * proxy's field.
         */
        public static native void nativeDestroy(long nativeRef);
    }
}
