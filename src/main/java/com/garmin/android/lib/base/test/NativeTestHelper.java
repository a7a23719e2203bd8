/*
 * Declares a bridge into native code for tests. Static native methods pass values through native
 * code and return what it hands back, and create returns an instance whose abstract methods
 * CppProxy implements. CppProxy keeps the native pointer it was built with and forwards every
 * instance call to a matching private native method, passing that pointer first. The instance
 * methods run Action callbacks with or without an int, trigger events that carry an enum, record,
 * string or no value, register and unregister for the void event, and read or clear a was-notified
 * flag reached through native calls.
 */
package com.garmin.android.lib.base.test;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.lib.base.auth.AuthDomain;
import com.garmin.android.lib.base.auth.EnvironmentType;
import com.garmin.android.lib.base.auth.GarminEnvironment;
import com.garmin.android.lib.base.event.Action;
import com.garmin.android.lib.base.event.Event;
import com.garmin.android.lib.base.file.RelativePath;
import com.garmin.android.lib.base.location.Box;
import com.garmin.android.lib.base.location.Polygon;
import com.garmin.android.lib.base.location.Polyline;
import com.garmin.android.lib.base.location.Position;
import com.garmin.android.lib.base.location.Region;
import com.dorberel.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

@Keep
public abstract class NativeTestHelper {
    /**
     * Each static native method has its body in native code reached through JNI; calling one
     * before that code is linked throws UnsatisfiedLinkError.
     */
    @NonNull public static native AuthDomain createAuthDomainChina();
    @NonNull public static native AuthDomain createAuthDomainOther();
    @NonNull public static native Integer createBlack();
    @NonNull public static native Integer createBlue();
    /**
     * Methods that take an argument hand the Java value to native code and return the object that
     * native code gives back.
     */
    @NonNull public static native Box createBox(@NonNull Box box);
    @NonNull public static native Integer createColor(@NonNull Integer color);
    /**
     * Lists of colors, points, positions and rects come back as ArrayList here, whereas
     * PlatformTestHelper's createRects returns a RectF array.
     */
    @NonNull public static native ArrayList<Integer> createColors(@NonNull ArrayList<Integer> colors);
    @NonNull public static native EnvironmentType createEnvironmentTypeEnd();
    @NonNull public static native EnvironmentType createEnvironmentTypeProduction();
    @NonNull public static native EnvironmentType createEnvironmentTypeStaging();
    @NonNull public static native EnvironmentType createEnvironmentTypeTest();
    @NonNull public static native GarminEnvironment createGarminEnvironment(@NonNull AuthDomain domain, @NonNull EnvironmentType environmentType);
    @NonNull public static native Integer createGreen();
    /**
     * The only factory here whose argument and result may both be null.
     */
    @Nullable public static native Box createOptionalBox(@Nullable Box box);
    @NonNull public static native PointF createPoint(@NonNull PointF point);
    @NonNull public static native ArrayList<PointF> createPoints(@NonNull ArrayList<PointF> points);
    @NonNull public static native Polygon createPolygon(@NonNull Polygon polygon);
    @NonNull public static native Polyline createPolyline(@NonNull Polyline polyline);
    @NonNull public static native Position createPosition(@NonNull Position position);
    @NonNull public static native ArrayList<Position> createPositions(@NonNull ArrayList<Position> positions);
    @NonNull public static native RectF createRect(@NonNull RectF rect);
    @NonNull public static native ArrayList<RectF> createRects(@NonNull ArrayList<RectF> rects);
    @NonNull public static native Integer createRed();
    @NonNull public static native Region createRegion(@NonNull Region region);
    @NonNull public static native RelativePath createRelativePath(@NonNull RelativePath relativePath);
    @NonNull public static native Integer createWhite();

    /**
     * Native code builds this instance; in CppProxy, the abstract methods below are implemented by
     * forwarding to native code.
     */
    @NonNull public static native NativeTestHelper create();

    /**
     * clearWasNotified and getWasNotified go through the same native pointer, so calls on one
     * instance act on the same native state.
     */
    public abstract void clearWasNotified();
    public abstract void executeIntAction(@NonNull Action<Integer> action, int value);
    public abstract void executeVoidAction(@NonNull Action<Unit> action);
    public abstract boolean getWasNotified();
    public abstract void registerForVoidEvent(@NonNull Event<Unit> event);
    public abstract void triggerEnumEvent(@NonNull Event<TestableEnum> event, @NonNull TestableEnum value);
    public abstract void triggerRecordEvent(@NonNull Event<TestableRecord> event, @NonNull TestableRecord value);
    public abstract void triggerStringEvent(@NonNull Event<String> event, @NonNull String value);
    public abstract void triggerVoidEvent(@NonNull Event<Unit> event);
    public abstract void unregisterForVoidEvent(@NonNull Event<Unit> event);
    @NonNull public abstract Event<TestableEnum> enumEvent();
    @NonNull public abstract Event<TestableRecord> recordEvent();
    @NonNull public abstract Event<String> stringEvent();
    @NonNull public abstract Event<Unit> voidEvent();

    /**
     * Java handle for a native object: the pointer is fixed at construction, and every call passes
     * it to native code.
     */
    @Keep
    public static final class CppProxy extends NativeTestHelper {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Rejects a zero pointer with a RuntimeException before storing it, so every proxy holds a
         * non-zero nativeRef; the proxy and its pointer are then passed to
         * NativeObjectManager.register.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Private native counterparts of the public methods; each takes the pointer as its first
         * parameter so native code can reach the object behind this proxy.
         */
        private native void native_clearWasNotified(long _nativeRef);
        private native void native_executeIntAction(long _nativeRef, Action<Integer> consumer, int int_);
        private native void native_executeVoidAction(long _nativeRef, Action<Unit> voidConsumer);
        private native boolean native_getWasNotified(long _nativeRef);
        private native void native_registerForVoidEvent(long _nativeRef, Event<Unit> e);
        private native void native_triggerEnumEvent(long _nativeRef, Event<TestableEnum> event, TestableEnum value);
        private native void native_triggerRecordEvent(long _nativeRef, Event<TestableRecord> event, TestableRecord value);
        private native void native_triggerStringEvent(long _nativeRef, Event<String> event, String value);
        private native void native_triggerVoidEvent(long _nativeRef, Event<Unit> event);
        private native void native_unregisterForVoidEvent(long _nativeRef, Event<Unit> e);
        private native Event<TestableEnum> native_enumEvent(long _nativeRef);
        private native Event<TestableRecord> native_recordEvent(long _nativeRef);
        private native Event<String> native_stringEvent(long _nativeRef);
        private native Event<Unit> native_voidEvent(long _nativeRef);

        /**
         * Static and takes the pointer explicitly, so it runs without needing a proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        /**
         * Each override below only forwards its arguments, prefixed with nativeRef, and returns
         * the native result unchanged; none of them checks arguments in Java.
         */
        @Override
        public void clearWasNotified() {
            native_clearWasNotified(this.nativeRef);
        }

        @Override
        public void executeIntAction(@NonNull Action<Integer> consumer, int int_) {
            native_executeIntAction(this.nativeRef, consumer, int_);
        }

        @Override
        public void executeVoidAction(@NonNull Action<Unit> voidConsumer) {
            native_executeVoidAction(this.nativeRef, voidConsumer);
        }

        @Override
        public boolean getWasNotified() {
            return native_getWasNotified(this.nativeRef);
        }

        @Override
        public void registerForVoidEvent(@NonNull Event<Unit> e) {
            native_registerForVoidEvent(this.nativeRef, e);
        }

        @Override
        public void triggerEnumEvent(@NonNull Event<TestableEnum> event, @NonNull TestableEnum value) {
            native_triggerEnumEvent(this.nativeRef, event, value);
        }

        @Override
        public void triggerRecordEvent(@NonNull Event<TestableRecord> event, @NonNull TestableRecord value) {
            native_triggerRecordEvent(this.nativeRef, event, value);
        }

        @Override
        public void triggerStringEvent(@NonNull Event<String> event, @NonNull String value) {
            native_triggerStringEvent(this.nativeRef, event, value);
        }

        @Override
        public void triggerVoidEvent(@NonNull Event<Unit> event) {
            native_triggerVoidEvent(this.nativeRef, event);
        }

        @Override
        public void unregisterForVoidEvent(@NonNull Event<Unit> e) {
            native_unregisterForVoidEvent(this.nativeRef, e);
        }

        /**
         * The event accessors return whatever Event object native code supplies for this instance.
         */
        @Override
        @NonNull public Event<TestableEnum> enumEvent() {
            return native_enumEvent(this.nativeRef);
        }

        @Override
        @NonNull public Event<TestableRecord> recordEvent() {
            return native_recordEvent(this.nativeRef);
        }

        @Override
        @NonNull public Event<String> stringEvent() {
            return native_stringEvent(this.nativeRef);
        }

        @Override
        @NonNull public Event<Unit> voidEvent() {
            return native_voidEvent(this.nativeRef);
        }
    }
}
