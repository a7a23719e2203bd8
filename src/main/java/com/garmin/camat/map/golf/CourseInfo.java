package com.garmin.camat.map.golf;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.lib.base.event.Event;
import com.garmin.android.lib.base.location.Position;
import com.garmin.android.lib.base.location.Region;
import com.dorberel.djinni.Future;
import com.dorberel.djinni.NativeObjectManager;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * Contains the methods & data for the course data.
 *
 */
@Keep
public abstract class CourseInfo {

    /**
     * Get the ids of the courses available in the map data.
     *
     * @return the ids of the courses available in the map data.
     */
    @NonNull
    public abstract HashSet<Integer> getCourseIds();

    /**
     * Get the number of holes on a given course.
     *
     * @param courseId
     *            the ID of the course for which to retrieve the hole count.
     * @return Returns the hole count, or null if the course ID is not found.
     */
    @Nullable
    public abstract Byte getHoleCount(int courseId);

    /**
     * Get the ID of an alternate green layout on a dual green hole.
     *
     * @param holeNumber
     *            the number of the hole for which to retrieve the alternate
     *            green ID.
     * @return returns the ID of the alternate green for the given hole if the
     *         hole is a dual green hole, null otherwise.
     */
    @Nullable
    public abstract Integer getDualGreenLayoutId(int holeNumber);

    /**
     * Get the hole container set as a Region.
     *
     * @param courseId
     *            the course ID.
     * @param holeNumber
     *            the number of the hole for which to retrieve the container set.
     * @return Future which resolves to a {@link Region} object contains the container set for the given hole.
     */
    @NonNull
    public abstract Future<Region> getHoleContainerRegion(int courseId, byte holeNumber);

    /**
     * Get the green of the requested hole as a Region.
     *
     * @param courseId
     *            the course ID.
     * @param holeNumber
     *            the number of the hole for which to retrieve the green.
     * @return Future which resolves to a {@link Region} object contains the green set for the given hole.
     */
    @NonNull
    public abstract Future<Region> getGreenRegion(int courseId, byte holeNumber);

    /**
     * Get the lie type at the given ground position.
     *
     * @param pos the ground position for which to get the lie type.
     * @return Future which resolves to the lie type.
     */
    @NonNull
    public abstract Future<LieType> getLieType(@NonNull Position pos);

    /**
     * Event for when the courses in this CourseInfo change
     * (via add or remove).
     *
     * @return Event to subscribe for course changes.
     */
    @NonNull
    public abstract Event<Unit> getCoursesChangedEvent();

    /**
     * CppProxy.
     */
    @Keep
    public static final class CppProxy extends CourseInfo {

        /**
         * Native reference.
         */
        private final long nativeRef;
        /**
         * AtomicBoolean indicating if this object is destroyed.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Constructor.
         *
         * @param nativeRef
         *            native reference to the actual C++ instance.
         */
        private CppProxy(final long nativeRef) {
            // A zero handle is rejected so that no native call ever receives 0 as its object.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            // The proxy registers last, once the handle is known to be non-zero and stored, so
            // release of the native object follows this proxy.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Native destroy.
         *
         * @param nativeRef
         *            the native reference to the actual C++ instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @NonNull
        @Override
        public HashSet<Integer> getCourseIds() {
            // Unlike the region and lie queries, this returns synchronously. The set is whatever
            // native code builds for this call.
            return native_getCourseIds(this.nativeRef);
        }

        @Nullable
        @Override
        public Byte getHoleCount(int courseId) {
            // The boxed Byte is null for an unknown course ID. Unboxing it without a check throws
            // NullPointerException.
            return native_getHoleCount(this.nativeRef, courseId);
        }

        @Nullable
        @Override
        public Integer getDualGreenLayoutId(int holeNumber) {
            // This takes only a hole number, as an int and with no course ID, unlike the region
            // queries, which take a courseId and a byte.
            return native_getDualGreenLayoutId(this.nativeRef, holeNumber);
        }

        @NonNull
        @Override
        public Event<Unit> getCoursesChangedEvent() {
            // Course adds and removes are announced through this Event with a Unit payload, so
            // listeners re-read getCourseIds themselves.
            return native_getCoursesChangedEvent(this.nativeRef);
        }

        @NonNull
        @Override
        public Future<Region> getHoleContainerRegion(final int courseId, final byte holeNumber) {
            // The hole number is a Java byte, so only values up to 127 can be passed through.
            return native_getHoleContainerRegion(this.nativeRef, courseId, holeNumber);
        }

        @NonNull
        @Override
        public Future<Region> getGreenRegion(final int courseId, final byte holeNumber) {
            // This matches getHoleContainerRegion in its arguments, but the Future resolves to the
            // green's region instead of the whole hole container.
            return native_getGreenRegion(this.nativeRef, courseId, holeNumber);
        }

        @NonNull
        @Override
        public Future<LieType> getLieType(@NonNull final Position pos) {
            // The position is forwarded as given. When no known surface matches, the enum offers
            // UNKNOWN rather than a null result.
            return native_getLieType(this.nativeRef, pos);
        }


        /**
         * Each native method takes the handle explicitly instead of reading the field, so native
         * code needs no access to this proxy's state.
         */
        private native HashSet<Integer> native_getCourseIds(long nativeRef);

        /**
         * A boxed return type is what lets native code report "not found" as null.
         */
        private native Byte native_getHoleCount(long nativeRef, int courseId);

        private native Integer native_getDualGreenLayoutId(long nativeRef, int holeNumber);

        private native Future<Region> native_getHoleContainerRegion(long nativeRef, int courseId, byte holeNumber);

        private native Future<Region> native_getGreenRegion(long nativeRef, int courseId, byte holeNumber);

        private native Future<LieType> native_getLieType(long nativeRef, Position pos);

        private native Event<Unit> native_getCoursesChangedEvent(long nativeRef);
    }
}
