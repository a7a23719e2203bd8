package com.garmin.android.apps.golf.biz.managers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.operations.CacheCourseDetailsOperation;
import com.garmin.android.apps.golf.biz.operations.CacheCourseHoleImagesOperation;
import com.garmin.android.apps.golf.biz.operations.CacheCourseOperation;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.library.backgroundtaskmanagement.BaseBizManager;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager;

/**
 * Business operations related to cached golf course objects.
 */
public class CourseCacheBizMgr extends BaseBizManager {

    /**
     * Directory values begin with a slash and the file name values below do not. Keep that
     * difference in mind when joining them to a parent path.
     */
    public static final String COURSE_HOLE_IMAGES_CACHE_DIRECTORY = "/courseHoleImages";
    /**
     * Offline hole images get their own directory, apart from the regular hole image cache above.
     */
    public static final String COURSE_HOLE_IMAGES_OFFLINE_CACHE_DIRECTORY = "/courseHoleImagesOffline";

    public static final String COURSE_DETAILS_CACHE_DIRECTORY = "/courseDetails";
    public static final String COURSE_DETAILS_JSON_FILENAME = "courseDetails.json";

    /**
     * Prefix for hole image file names, not a full name.
     */
    public static final String COURSE_HOLE_IMAGE_FILENAME_PREFIX = "holeImage";

    /**
     * Max number of courses that will have their hole images on-disk cached at one
     * time.
     */
    public static final int MAX_COURSES_WITH_CACHED_HOLE_IMAGES = 5;

    /**
     * Saves the download course hole images to cache.
     *
     * @param context     calling context
     * @param courseId    course id
     * @param layoutIndex layout index
     * @param isFullDownload whether to do a full download
     * @param holeImageUrls array of hole urls to be downloaded
     * @param listener listener notified when the operation completes
     */
    public long saveCourseHoleImagesToCache(@NonNull final Context context,
                                               final long courseId,
                                               final int layoutIndex,
                                               final boolean isFullDownload,
                                               final String dateRefreshed,
                                               @NonNull final String[] holeImageUrls,
                                               @NonNull final BizOperation.Priority priority,
                                               @Nullable final BizOperation.BizOperationResultListener listener) {
        // Single-course form. The arguments reach CacheCourseHoleImagesOperation in the order they
        // arrive, and the long from BizOperationManager.execute is returned unchanged.
        // dateRefreshed has no null annotation and is passed on as given.
        return BizOperationManager.execute(
                listener,
                new CacheCourseHoleImagesOperation(
                        context,
                        courseId,
                        layoutIndex,
                        isFullDownload,
                        dateRefreshed,
                        holeImageUrls,
                        priority,
                        this)
                );
    }

    /**
     * Saves the download course hole images to cache.
     *
     * @param context     calling context
     * @param courseIdA    course id A
     * @param layoutIndexA layout index A
     * @param courseHoleImageUrlsA array of hole urls to be downloaded for course A
     * @param courseIdB    course id B
     * @param layoutIndexB layout index B
     * @param courseHoleImageUrlsB array of hole urls to be downloaded for course B
     * @param isFullDownload whether to do a full download
     * @param priority priority of the cache operation
     * @param listener listener notified when the operation completes
     */
    public long saveCourseHoleImagesToCache(@NonNull final Context context,
                                               final long courseIdA,
                                               final int layoutIndexA,
                                               final String dateRefreshedA,
                                               @NonNull final String[] courseHoleImageUrlsA,
                                               final long courseIdB,
                                               final int layoutIndexB,
                                               final String dateRefreshedB,
                                               @NonNull final String[] courseHoleImageUrlsB,
                                               final boolean isFullDownload,
                                               @NonNull final BizOperation.Priority priority,
                                               @Nullable final BizOperation.BizOperationResultListener listener) {
        // Two-course form. Both courses go into one CacheCourseHoleImagesOperation, so a single
        // listener and a single returned value cover them together. Here isFullDownload follows
        // both course groups, while in the single-course form it comes before dateRefreshed.
        // Swapping the A and B groups changes which course is passed first.
        return BizOperationManager.execute(
                listener,
                new CacheCourseHoleImagesOperation(
                        context,
                        courseIdA,
                        layoutIndexA,
                        dateRefreshedA,
                        courseHoleImageUrlsA,
                        courseIdB,
                        layoutIndexB,
                        dateRefreshedB,
                        courseHoleImageUrlsB,
                        isFullDownload,
                        priority,
                        this)
        );
    }

    /**
     * Saves the course details to cache.
     *
     * @param context
     * @param courseDetailsDTO
     * @param priority
     * @param listener
     * @return
     */
    public long saveCourseDetailsToCache(@NonNull final Context context,
                                            @NonNull final GolfCourseDetailsDTO courseDetailsDTO,
                                            @NonNull final BizOperation.Priority priority,
                                            @Nullable final BizOperation.BizOperationResultListener listener) {
        // Caches a course details object at the given priority. The listener may be null.
        return BizOperationManager.execute(
                listener,
                new CacheCourseDetailsOperation(
                        context,
                        courseDetailsDTO,
                        priority,
                        this)
        );
    }

    /**
     * Saves the course to cache.
     *
     * @param context
     * @param courseDTO
     * @param priority
     * @param listener
     * @return
     */
    public long saveCourseToCache(@NonNull final Context context,
                                            @NonNull final GolfCourseDTO courseDTO,
                                            @NonNull final BizOperation.Priority priority,
                                            @Nullable final BizOperation.BizOperationResultListener listener) {
        // Caches the course object itself. Its details and hole images each have their own
        // operation.
        return BizOperationManager.execute(
                listener,
                new CacheCourseOperation(
                        context,
                        courseDTO,
                        priority,
                        this)
        );
    }
}
