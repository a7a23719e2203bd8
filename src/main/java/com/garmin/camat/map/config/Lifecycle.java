/*
 * Reports whether the map is ready, in two forms: a boolean for polling and an Event with a Unit
 * payload for subscribers. CppProxy forwards both calls to native methods with the handle it was
 * built with, so the Java side keeps no ready flag. A caller can read the flag and also subscribe
 * to the event.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garmin.android.lib.base.event.Event;
import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

@Keep
public abstract class Lifecycle {
    public abstract boolean getMapReady();

    @NonNull
    public abstract Event<Unit> getMapReadyEvent();

    @Keep
    public static final class CppProxy extends Lifecycle {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        /**
         * Native peer handle; set once and passed to both native calls.
         */
        private final long nativeRef;

        /**
         * Rejects a zero handle with a RuntimeException before registering with
         * NativeObjectManager.
         */
        private CppProxy(long nativeRef2) {
            if (nativeRef2 != 0) {
                this.nativeRef = nativeRef2;
                NativeObjectManager.register(this, nativeRef2);
                return;
            }
            throw new RuntimeException("nativeRef is zero");
        }

        public static native void nativeDestroy(long j);

        private native boolean native_getMapReady(long j);

        private native Event<Unit> native_getMapReadyEvent(long j);

        @Override
        public boolean getMapReady() {
            return native_getMapReady(this.nativeRef);
        }

        @Override
        @NonNull
        public Event<Unit> getMapReadyEvent() {
            return native_getMapReadyEvent(this.nativeRef);
        }
    }
}
