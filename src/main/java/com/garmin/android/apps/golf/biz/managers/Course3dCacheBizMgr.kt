package com.garmin.android.apps.golf.biz.managers

import android.content.Context
import com.garmin.android.apps.golf.biz.operations.Check3DCourseUpdateOperation
import com.garmin.android.apps.golf.biz.operations.Course3dDownloadCleanUpOperation
import com.garmin.android.apps.golf.biz.operations.Course3dDownloadRestoreOperation
import com.garmin.android.apps.golf.biz.operations.Course3dFindAllOperation
import com.garmin.android.apps.golf.biz.operations.Course3dFindOperation
import com.garmin.android.apps.golf.biz.operations.Course3dSaveOperation
import com.garmin.android.apps.golf.biz.operations.DeleteAllCourseDataFromCacheOperation
import com.garmin.android.apps.golf.biz.operations.Hole3dSaveOperation
import com.garmin.android.apps.golf.db.entity.Hole3dDownloadTrackingEntity
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.library.backgroundtaskmanagement.BaseBizManager
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager

/**
 * Each method wraps one operation, passes this manager as its owner, and returns the value from
 * BizOperationManager.execute. The cache work itself happens inside the operation classes.
 */
class Course3dCacheBizMgr : BaseBizManager() {
    /**
     * Will save course to 3D course cache
     *
     * @param context               The context.
     * @param course                The course to be saved.
     * @param courseDetails         The course details to be saved.
     * @param priority              Priority with which the operation should be executed
     * @param listener              The listener called when the operation is completed.
     */
    fun saveCourseToCache(
        context: Context,
        course: GolfCourseDTO,
        courseDetails: GolfCourseDetailsDTO,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>?
    ): Long {
        // The listener may be null; it is handed to execute unchanged, so callers that don't need
        // the result can omit it.
        val operation = Course3dSaveOperation(context, course, courseDetails, priority, this)

        return BizOperationManager.execute(listener, operation)
    }

    /**
     * Will save hole to 3D hole cache
     *
     * @param context               The context.
     * @param entity                The hole tracking entity to be saved.
     * @param priority              Priority with which the operation should be executed
     * @param listener              The listener called when the operation is completed.
     */
    fun saveHoleTrackingToCache(
        context: Context,
        entity: Hole3dDownloadTrackingEntity,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>?
    ): Long {
        // Only the tracking entity is passed. Which hole and course it belongs to comes from the
        // entity itself.
        val operation = Hole3dSaveOperation(context, entity, priority, this)

        return BizOperationManager.execute(listener, operation)
    }

    /**
     * Returns all the 3D courses that are currently in the cache.
     *
     * @param context               The context.
     * @param priority              Priority with which the operation should be executed
     * @param listener              The listener called when the operation is completed.
     */
    fun fetchAllCoursesFromCache(
        context: Context,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // Unlike the save and delete calls, the listener here is non-null, because fetching has no
        // use without a receiver for the result.
        val operation = Course3dFindAllOperation(
            context, priority, this
        )
        return BizOperationManager.execute(listener, operation)
    }

    /**
     * Deletes the specified courses from cache.
     *
     * @param context               The context.
     * @param coursesToDelete       Courses to be deleted
     * @param priority              Priority with which the operation should be executed
     * @param listener              The listener called when the operation is completed.
     */
    fun deleteCoursesFromCache(
        context: Context,
        coursesToDelete: ArrayList<GolfCourseDTO>,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>?
    ): Long {
        // What gets removed is decided from coursesToDelete, whatever the operation's name says.
        // What happens with an empty list is left to the operation.
        val operation = DeleteAllCourseDataFromCacheOperation(
            context,
            coursesToDelete,
            priority,
            this
        )
        return BizOperationManager.execute(listener, operation)
    }

    /**
     * Returns the 3D course associated with the input course global ID from cache.
     *
     * @param context               The context.
     * @param courseGlobalID        Course GlobalID to be checked
     * @param priority              Priority with which the operation should be executed
     * @param listener              The listener called when the operation is completed.
     */
    fun fetchCourse3dEntityFromCache(
        context: Context,
        courseGlobalID: Int,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // A null build ID is passed, so this behaves like fetchCourseFromCache with buildId
        // omitted.
        val operation = Course3dFindOperation(
            context,
            courseGlobalID,
            null,
            priority,
            this
        )
        return BizOperationManager.execute(listener, operation)
    }

    /**
     * Returns the 3D course associated with the input course global ID and build ID from cache.
     *
     * @param context               The context.
     * @param courseGlobalID        Course GlobalID to be checked
     * @param buildId               [Optional arg] Build ID to be checked. Default value = null
     * @param priority              Priority with which the operation should be executed
     * @param listener              The listener called when the operation is completed.
     */
    fun fetchCourseFromCache(
        context: Context,
        courseGlobalID: Int,
        buildId: Int? = null,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>
    ): Long {
        // buildId has a default but is followed by required parameters. Kotlin callers who omit it
        // must therefore name priority and listener.
        val operation = Course3dFindOperation(
            context,
            courseGlobalID,
            buildId,
            priority,
            this
        )
        return BizOperationManager.execute(listener, operation)
    }

    /**
     * Checks if the input course has any updates.
     *
     * @param context               The context.
     * @param golfCourseDTO         Course that needs to be checked for update
     * @param priority              Priority with which the operation should be executed
     * @param listener              The listener called when the operation is completed.
     * @param checkForBriviVan A bool value indicating if the update check is done only for green contours.
     */
    fun check3DCourseUpdate(
        context: Context,
        golfCourseDTO: GolfCourseDTO,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<Boolean>,
        checkForBriviVan: Boolean = false
    ): Long {
        // checkForBriviVan goes last here, after the owner, so the operation's argument order
        // differs from this method's order.
        val operation = Check3DCourseUpdateOperation(
            context,
            golfCourseDTO,
            priority,
            this,
            checkForBriviVan
        )
        return BizOperationManager.execute(listener, operation)
    }

    /**
     * Pauses/Cancels 3D download of the specified course in progress.
     *
     * @param context           The context.
     * @param courseGlobalID    Course GlobalID to be canceled
     * @param tearDown          Pause/Resume for course download
     * @param priority          Priority with which the operation should be executed
     * @param listener          The listener called when the operation is completed.
     */
    fun cleanUpDownload(
        context: Context,
        courseGlobalID: Int,
        tearDown: Boolean,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>?
    ): Long {
        // tearDown is forwarded unchanged; Course3dDownloadCleanUpOperation decides what it means
        // for the download.
        val operation = Course3dDownloadCleanUpOperation(
            context,
            courseGlobalID,
            tearDown,
            priority,
            this
        )
        return BizOperationManager.execute(listener, operation)
    }

    /**
     * Restores 3D course downloads.
     *
     * @param context           The context.
     * @param priority          Priority with which the operation should be executed
     * @param listener          The listener called when the operation is completed.
     */
    fun restoreDownload(
        context: Context,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationResultListener<*>?
    ): Long {
        // No course ID is given, so which downloads are restored is decided entirely inside
        // Course3dDownloadRestoreOperation.
        val operation = Course3dDownloadRestoreOperation(
            context,
            priority,
            this
        )
        return BizOperationManager.execute(listener, operation)
    }
}
