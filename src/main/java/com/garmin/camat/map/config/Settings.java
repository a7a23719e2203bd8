/*
 * Reads and writes map settings, mostly in pairs: a getter for the current measurement system,
 * request mode, supported request modes or allowed geodetic systems, and an Event carrying that
 * value when it changes. Three setters write the measurement system, the preferred geodetic system
 * and the request mode. getConfiguration returns nothing and only calls into native code. CppProxy
 * forwards every method to a matching native method with its stored handle, so the Java side holds
 * no setting values and runs no checks. New values reach Java only through the getters or the
 * change events.
 */
package com.garmin.camat.map.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garmin.android.lib.base.event.Event;
import com.dorberel.djinni.NativeObjectManager;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class Settings {

    /**
     * The result is a HashSet, so each geodetic system appears at most once.
     */
    @NonNull
    public abstract HashSet<GeodeticSystem> getAllowedGeodeticSystems();

    @NonNull
    public abstract Event<HashSet<GeodeticSystem>> getAllowedGeodeticSystemsChangedEvent();

    public abstract void getConfiguration();

    @NonNull
    public abstract MeasurementSystem getMeasurementSystem();

    @NonNull
    public abstract Event<MeasurementSystem> getMeasurementSystemChangedEvent();

    @NonNull
    public abstract RequestMode getRequestMode();

    @NonNull
    public abstract Event<RequestMode> getRequestModeChangedEvent();

    /**
     * Lists the modes that can be set. A caller should check a mode against this set before
     * calling setRequestMode, because no check is made on the Java side.
     */
    @NonNull
    public abstract HashSet<RequestMode> getSupportedRequestModes();

    @NonNull
    public abstract Event<HashSet<RequestMode>> getSupportedRequestModesChangedEvent();

    public abstract void setMeasurementSystem(@NonNull MeasurementSystem system);

    /**
     * There is no matching getter for the preferred system; only the allowed set and its change
     * event can be read.
     */
    public abstract void setPreferredGeodeticSystem(@NonNull GeodeticSystem system);

    public abstract void setRequestMode(@NonNull RequestMode request);

    @Keep
    public static final class CppProxy extends Settings {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        /**
         * Native peer handle; set once and passed as the first argument to all of the native
         * calls.
         */
        private final long nativeRef;

        /**
         * A zero handle throws a RuntimeException before NativeObjectManager registration.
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

        private native HashSet<GeodeticSystem> native_getAllowedGeodeticSystems(long j);

        private native Event<HashSet<GeodeticSystem>> native_getAllowedGeodeticSystemsChangedEvent(long j);

        private native void native_getConfiguration(long j);

        private native MeasurementSystem native_getMeasurementSystem(long j);

        private native Event<MeasurementSystem> native_getMeasurementSystemChangedEvent(long j);

        private native RequestMode native_getRequestMode(long j);

        private native Event<RequestMode> native_getRequestModeChangedEvent(long j);

        private native HashSet<RequestMode> native_getSupportedRequestModes(long j);

        private native Event<HashSet<RequestMode>> native_getSupportedRequestModesChangedEvent(long j);

        private native void native_setMeasurementSystem(long j, MeasurementSystem measurementSystem);

        private native void native_setPreferredGeodeticSystem(long j, GeodeticSystem geodeticSystem);

        private native void native_setRequestMode(long j, RequestMode requestMode);

        @Override
        @NonNull
        public HashSet<GeodeticSystem> getAllowedGeodeticSystems() {
            return native_getAllowedGeodeticSystems(this.nativeRef);
        }

        @Override
        @NonNull
        public Event<HashSet<GeodeticSystem>> getAllowedGeodeticSystemsChangedEvent() {
            return native_getAllowedGeodeticSystemsChangedEvent(this.nativeRef);
        }

        @Override
        public void getConfiguration() {
            // Passes only the handle; nothing is returned to the caller.
            native_getConfiguration(this.nativeRef);
        }

        @Override
        @NonNull
        public MeasurementSystem getMeasurementSystem() {
            return native_getMeasurementSystem(this.nativeRef);
        }

        @Override
        @NonNull
        public Event<MeasurementSystem> getMeasurementSystemChangedEvent() {
            return native_getMeasurementSystemChangedEvent(this.nativeRef);
        }

        @Override
        @NonNull
        public RequestMode getRequestMode() {
            return native_getRequestMode(this.nativeRef);
        }

        @Override
        @NonNull
        public Event<RequestMode> getRequestModeChangedEvent() {
            return native_getRequestModeChangedEvent(this.nativeRef);
        }

        @Override
        @NonNull
        public HashSet<RequestMode> getSupportedRequestModes() {
            return native_getSupportedRequestModes(this.nativeRef);
        }

        @Override
        @NonNull
        public Event<HashSet<RequestMode>> getSupportedRequestModesChangedEvent() {
            return native_getSupportedRequestModesChangedEvent(this.nativeRef);
        }

        @Override
        public void setMeasurementSystem(@NonNull MeasurementSystem system) {
            // The enum value is passed through unchanged. Code that needs the new value reads it
            // back with getMeasurementSystem or waits on its change event.
            native_setMeasurementSystem(this.nativeRef, system);
        }

        @Override
        public void setPreferredGeodeticSystem(@NonNull GeodeticSystem system) {
            native_setPreferredGeodeticSystem(this.nativeRef, system);
        }

        @Override
        public void setRequestMode(@NonNull RequestMode request) {
            // The value goes straight to native code with no check against
            // getSupportedRequestModes.
            native_setRequestMode(this.nativeRef, request);
        }
    }
}
