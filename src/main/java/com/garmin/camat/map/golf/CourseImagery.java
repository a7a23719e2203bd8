package com.garmin.camat.map.golf;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.camat.map.download.CourseImageryDownloadState;
import com.garmin.camat.map.download.CourseImageryUpdateResult;
import com.dorberel.djinni.Future;
import com.dorberel.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * Interface for accessing and managing downloaded course imagery.
 *
 */
@Keep
public abstract class CourseImagery {

    /**
     * Returns an instance of CourseImagery.
     *
     * @return an instance of CourseImagery.
     */
    @Nullable
    public static native CourseImagery getInstance();

    /**
     * Return the current download state for the given course.
     *
     * @param courseId
     *            the course ID
     * @return a {@link Future} containing the download state
     *         {@link CourseImageryDownloadState} for the given courseId.
     */
    @NonNull
    public abstract Future<CourseImageryDownloadState> getDownloadState(int courseId);

    /**
     * Start downloading the course imagery for the given course.
     *
     * @param courseId
     *            the course ID
     * @return a Future with the download state {@link CourseImageryDownloadState}
     *         of {@code courseId}
     */
    @NonNull
    public abstract Future<CourseImageryDownloadState> startDownload(int courseId);

    /**
     * Update the course imagery for the given course.
     *
     * @param courseId
     *            the course ID whose imagery is to be updated
     * @return a Future with the download state {@link CourseImageryDownloadState}
     */
    @NonNull
    public abstract Future<CourseImageryDownloadState> updateDownload(int courseId);

    /**
     * Check for imagery updates for the given courses.
     *
     * @param courseIds
     *            the course IDs whose updates status is to be checked.
     * @return a Future containing a list of {@link CourseImageryUpdateResult}
     */
    @NonNull
    public abstract Future<ArrayList<CourseImageryUpdateResult>> checkUpdates(@NonNull final ArrayList<Integer> courseIds);

    /**
     * Delete the downloaded course imagery for the given course ID.
     *
     * @param courseId
     *            the course ID whose downloaded imagery is to be deleted.
     * @return a Future containing {@link Unit} for the delete operation.
     */
    @NonNull
    public abstract Future<Unit> deleteDownload(int courseId);

    /**
     * Return the total size on disk of all downloaded imagery.
     *
     * @return a Future of type Long containing the size in bytes of all
     *         downloaded imagery.
     */
    @NonNull
    public abstract Future<Long> getTotalDownloadedSizeBytes();

    /**
     * Return an ArrayList of course IDs containing downloaded course imagery.
     *
     * @return a Future containing an Array of Course Ids whose imagery is currently
     *         downloaded
     */
    @NonNull
    public abstract Future<ArrayList<Integer>> getDownloadedCourseIds();

    /**
     * CppProxy.
     */
    @Keep
    public static final class CppProxy extends CourseImagery {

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
            // A zero handle means there is no native object behind the proxy. Failing here stops a
            // proxy being built that would pass 0 to every native call.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            // The handle is final and set once. Every method below forwards this same value and
            // never reads any other state.
            this.nativeRef = nativeRef;
            // Registration comes only after the zero check, so the object manager never tracks a
            // handle from a failed construction. The manager ties the native object's release
            // through nativeDestroy to this proxy's lifetime.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Native destroy.
         *
         * @param nativeRef
         *            the native reference to the actual C++ instance.
         */
        public static native void nativeDestroy(long nativeRef);

        /**
         * {@inheritDoc}
         */
        @Override
        @NonNull
        public Future<CourseImageryDownloadState> getDownloadState(int courseId) {
            // The native Future is returned directly. No state is cached on this side, so each
            // call asks native code again.
            return native_getDownloadState(this.nativeRef, courseId);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        @NonNull
        public Future<CourseImageryDownloadState> startDownload(int courseId) {
            // The result arrives through the returned Future; nothing in this method waits on it.
            // Read the Future's state rather than assuming the download has already begun.
            return native_startDownload(this.nativeRef, courseId);
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public Future<CourseImageryDownloadState> updateDownload(final int courseId) {
            // This uses the same forwarding pattern as startDownload. The returned Future carries
            // the course's download state after the update request.
            return native_updateDownload(this.nativeRef, courseId);
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public Future<ArrayList<CourseImageryUpdateResult>> checkUpdates(@NonNull final ArrayList<Integer> courseIds) {
            // The caller's list is handed to native code as is, with no copy or null check here.
            // Changing the list before the Future completes is not guarded against on this side.
            return native_checkUpdates(this.nativeRef, courseIds);
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public Future<Unit> deleteDownload(final int courseId) {
            // The Unit result carries no value. It only tells the caller when the delete has
            // finished or failed.
            return native_deleteDownload(this.nativeRef, courseId);
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public Future<Long> getTotalDownloadedSizeBytes() {
            // The total is a boxed Long in bytes, so the caller unboxes it after the Future
            // completes.
            return native_getTotalDownloadedSizeBytes(this.nativeRef);
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public Future<ArrayList<Integer>> getDownloadedCourseIds() {
            // The IDs come back as a fresh native result on every call. Nothing is kept in sync
            // with later deletes or downloads on this side.
            return native_getDownloadedCourseIds(this.nativeRef);
        }

        /**
         * Get Download State native method.
         *
         * @param nativeRef
         *            the native reference.
         * @param courseId
         *            the course ID.
         * @return the download state.
         */
        private native Future<CourseImageryDownloadState> native_getDownloadState(long nativeRef, int courseId);

        /**
         * Start Download native method.
         *
         * @param nativeRef
         *            the native reference.
         * @param courseId
         *            the course ID.
         * @return the download state.
         */
        private native Future<CourseImageryDownloadState> native_startDownload(long nativeRef, int courseId);

        /**
         * Update Download native method.
         *
         * @param nativeRef the native reference.
         * @param courseId  the course ID.
         * @return the download state.
         */
        private native Future<CourseImageryDownloadState> native_updateDownload(long nativeRef, int courseId);

        /**
         * Check Imagery Updates native method.
         *
         * @param nativeRef the native reference.
         * @param courseIds Array of Course IDs to check.
         * @return the result object.
         */
        private native Future<ArrayList<CourseImageryUpdateResult>> native_checkUpdates(long nativeRef, @NonNull final ArrayList<Integer> courseIds);

        /**
         * Delete Download native method.
         *
         * @param nativeRef the native reference.
         * @param courseId  the course ID.
         * @return result object.
         */
        private native Future<Unit> native_deleteDownload(long nativeRef, int courseId);

        /**
         * Get Total Downloaded Size native method.
         *
         * @param nativeRef the native reference.
         * @return result object.
         */
        private native Future<Long> native_getTotalDownloadedSizeBytes(long nativeRef);

        /**
         * Get Downloaded Course IDs method.
         *
         * @param nativeRef the native reference.
         * @return result object.
         */
        private native Future<ArrayList<Integer>> native_getDownloadedCourseIds(long nativeRef);
    }
}
