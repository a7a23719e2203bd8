/*
 * Controls how a map view behaves and looks: gesture permissions for pan, rotate, tilt and zoom,
 * day or night mode, the activity type and its popularity metric, and a scale bar. Each gesture
 * flag has a boolean getter and setter. The scale bar is shown with showScaleBar, hidden with
 * hideScaleBar, and checked with getScaleVisible. CppProxy forwards each call to a native method
 * with the handle it was built with, so every value read comes from native code and none is held
 * on the Java side.
 */
package com.garmin.camat.map.config;

import android.graphics.RectF;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garmin.camat.map.draw.Activity;
import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public abstract class ViewConfig {
    @NonNull
    public abstract Activity getActivityType();

    public abstract boolean getAllowPan();

    public abstract boolean getAllowRotate();

    public abstract boolean getAllowTilt();

    public abstract boolean getAllowZoom();

    @NonNull
    public abstract DayNightMode getDayNightMode();

    /**
     * This value has no setter of its own; it is set together with an Activity through
     * setActivityPopularity.
     */
    @NonNull
    public abstract PopularityMetric getPopularityMetric();

    public abstract boolean getScaleVisible();

    public abstract void hideScaleBar();

    /**
     * Takes an activity and a metric in one call, unlike setActivityType, which takes only the
     * activity.
     */
    public abstract void setActivityPopularity(@NonNull Activity activity, @NonNull PopularityMetric popularityMetricType);

    public abstract void setActivityType(@NonNull Activity activity);

    public abstract void setAllowPan(boolean allow);

    public abstract void setAllowRotate(boolean allow);

    public abstract void setAllowTilt(boolean allow);

    public abstract void setAllowZoom(boolean allow);

    public abstract void setDayNightMode(@NonNull DayNightMode value);

    /**
     * location is a RectF of float left, top, right and bottom edges, and orientation picks the
     * side the bar aligns to. getScaleVisible reads back the visible state afterwards.
     */
    public abstract void showScaleBar(@NonNull RectF location, @NonNull ScaleOrientation orientation);

    @Keep
    public static final class CppProxy extends ViewConfig {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        /**
         * Native peer handle; set once and passed to every native call below.
         */
        private final long nativeRef;

        /**
         * Throws on a zero handle, so no proxy with a zero handle is ever registered or used.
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

        private native Activity native_getActivityType(long j);

        private native boolean native_getAllowPan(long j);

        private native boolean native_getAllowRotate(long j);

        private native boolean native_getAllowTilt(long j);

        private native boolean native_getAllowZoom(long j);

        private native DayNightMode native_getDayNightMode(long j);

        private native PopularityMetric native_getPopularityMetric(long j);

        private native boolean native_getScaleVisible(long j);

        private native void native_hideScaleBar(long j);

        private native void native_setActivityPopularity(long j, Activity activity, PopularityMetric popularityMetric);

        private native void native_setActivityType(long j, Activity activity);

        private native void native_setAllowPan(long j, boolean z);

        private native void native_setAllowRotate(long j, boolean z);

        private native void native_setAllowTilt(long j, boolean z);

        private native void native_setAllowZoom(long j, boolean z);

        private native void native_setDayNightMode(long j, DayNightMode dayNightMode);

        private native void native_showScaleBar(long j, RectF rectF, ScaleOrientation scaleOrientation);

        @Override
        @NonNull
        public Activity getActivityType() {
            return native_getActivityType(this.nativeRef);
        }

        @Override
        public boolean getAllowPan() {
            return native_getAllowPan(this.nativeRef);
        }

        @Override
        public boolean getAllowRotate() {
            return native_getAllowRotate(this.nativeRef);
        }

        @Override
        public boolean getAllowTilt() {
            return native_getAllowTilt(this.nativeRef);
        }

        @Override
        public boolean getAllowZoom() {
            return native_getAllowZoom(this.nativeRef);
        }

        @Override
        @NonNull
        public DayNightMode getDayNightMode() {
            return native_getDayNightMode(this.nativeRef);
        }

        @Override
        @NonNull
        public PopularityMetric getPopularityMetric() {
            return native_getPopularityMetric(this.nativeRef);
        }

        @Override
        public boolean getScaleVisible() {
            // Reads the visible state from native code, so it reflects showScaleBar and
            // hideScaleBar only as far as native code applied them.
            return native_getScaleVisible(this.nativeRef);
        }

        @Override
        public void hideScaleBar() {
            native_hideScaleBar(this.nativeRef);
        }

        @Override
        public void setActivityPopularity(@NonNull Activity activityType, @NonNull PopularityMetric popularityMetricType) {
            // Sends both values in one native call, so the activity and the metric arrive together
            // rather than as two separate updates.
            native_setActivityPopularity(this.nativeRef, activityType, popularityMetricType);
        }

        @Override
        public void setActivityType(@NonNull Activity activityType) {
            // Sets only the activity; use setActivityPopularity when the metric must change as
            // well.
            native_setActivityType(this.nativeRef, activityType);
        }

        @Override
        public void setAllowPan(boolean allow) {
            // Each of the four gesture setters forwards only its own boolean; the matching
            // getAllow method reads the value back from native code.
            native_setAllowPan(this.nativeRef, allow);
        }

        @Override
        public void setAllowRotate(boolean allow) {
            native_setAllowRotate(this.nativeRef, allow);
        }

        @Override
        public void setAllowTilt(boolean allow) {
            native_setAllowTilt(this.nativeRef, allow);
        }

        @Override
        public void setAllowZoom(boolean allow) {
            native_setAllowZoom(this.nativeRef, allow);
        }

        @Override
        public void setDayNightMode(@NonNull DayNightMode value) {
            // Passes the enum value unchanged; getDayNightMode reads it back from native code.
            native_setDayNightMode(this.nativeRef, value);
        }

        @Override
        public void showScaleBar(@NonNull RectF location, @NonNull ScaleOrientation orientation) {
            // The RectF object is passed as is; nothing here copies it or checks that its edges
            // are in order.
            native_showScaleBar(this.nativeRef, location, orientation);
        }
    }
}
