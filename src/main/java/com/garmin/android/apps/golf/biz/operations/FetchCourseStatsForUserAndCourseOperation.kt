/*
 * Requests course stats for one course through a fetch task, stores the returned JSON text through
 * a cache task, and publishes a CourseStatsDTO parsed from the entity the cache task hands back.
 * The init block creates and adds the fetch task. Its callback checks the response and, for
 * non-empty text, creates and adds the cache task. The cache callback parses the stored JSON and
 * sets the result. Each callback reports completion against its own lateinit task field.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import android.text.TextUtils
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.biz.tasks.CacheCourseStatsTask
import com.garmin.android.apps.golf.biz.tasks.FetchCourseStatsForUserAndCourseTask
import com.garmin.android.apps.golf.db.entity.CourseStatsEntity
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseStatsDTO
import com.garmin.android.apps.golf.util.LanguageUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class FetchCourseStatsForUserAndCourseOperation(
        context: Context,
        courseGlobalId: Int?,
        nineByNineGlobalId: Int?,
        courseSnapshotId: Int?,
        fromDate: String,
        imageSize: String,
        listener: BizOperation.BizOperationListener
) : BizOperation<Any>(BizOperation.Priority.UI_PRIORITY, listener) {

    lateinit private var mFetchCourseStatsForUserAndCourseTask: FetchCourseStatsForUserAndCourseTask
    /**
     * Assigned only in mOperationCallback after a non-empty String response. Only the cache task's
     * own callback reads it, and that task exists only once this field has been assigned.
     */
    lateinit private var mCacheCourseStatsDetailsTask: CacheCourseStatsTask

    private val mCacheCourseStatsDetailsTaskCallback = object : CacheCourseStatsTask.TaskCallback {

        override fun onTaskFailure() {
            debug(TAG, "cacheCourseStatsDetailsTask:onTaskFailure status=UNRECOVERABLE")
            taskComplete(mCacheCourseStatsDetailsTask, OperationStatus.UNRECOVERABLE)
        }

        override fun onTaskSucceed(results: Any?) {
            debug(TAG, "mCacheCourseStatsDetailsTask:onTaskSucceed")
            try {
                // A null or non-entity result makes this cast throw. The catch turns that into
                // UNRECOVERABLE without setting any result.
                val courseStatsEntity = results as CourseStatsEntity
                debug(TAG, "cacheCourseStatsDetailsTask:courseStatsEntity=${courseStatsEntity.jsonString}")
                val courseStatsDTO = GolfGson.getDefaultInstance().fromJson(courseStatsEntity.jsonString, CourseStatsDTO::class.java) as CourseStatsDTO
                // The published stats are rebuilt from the cached entity's JSON rather than taken
                // from the response text directly.
                setResultData(ResultSource.MIXED, courseStatsDTO)
                taskComplete(mCacheCourseStatsDetailsTask, OperationStatus.SUCCESS)
            } catch (e: Exception) {
                debug(TAG, "cacheCourseStatsDetailsTask:onTaskSucceed status=UNRECOVERABLE")
                taskComplete(mCacheCourseStatsDetailsTask, OperationStatus.UNRECOVERABLE)
            }
        }
    }

    private val mOperationCallback = object : FetchCourseStatsForUserAndCourseTask.TaskCallback {

        override fun onTaskSucceed(json: Any?) {
            if (json == null) {
                debug(TAG, "Response body is null; returning NO_DATA.")
                taskComplete(mFetchCourseStatsForUserAndCourseTask, OperationStatus.NO_DATA)
                return
            }

            // The checks run in order: null gives NO_DATA, a non-String gives UNRECOVERABLE, and
            // an empty String gives NO_DATA. A blank string such as " " is not empty, so it goes
            // on to caching.
            if (json !is String) {
                debug(TAG, "Response body is not String; returning UNRECOVERABLE.")
                taskComplete(mFetchCourseStatsForUserAndCourseTask, OperationStatus.UNRECOVERABLE)
                return
            }

            if (TextUtils.isEmpty(json)) {
                debug(TAG, "Response body is empty; returning NO_DATA.")
                taskComplete(mFetchCourseStatsForUserAndCourseTask, OperationStatus.NO_DATA)
                return
            }

            try {

                // The raw JSON goes to the cache task unparsed, together with courseGlobalId as
                // given, even for a nine-by-nine course. Parsing into CourseStatsDTO happens only
                // in the cache callback.
                mCacheCourseStatsDetailsTask = CacheCourseStatsTask(context, courseGlobalId, fromDate, json, this@FetchCourseStatsForUserAndCourseOperation, mCacheCourseStatsDetailsTaskCallback)
                addTask(mCacheCourseStatsDetailsTask)
                taskComplete(mFetchCourseStatsForUserAndCourseTask, OperationStatus.SUCCESS)
                debug(TAG, "Response parsed successfully. Result set and returned SUCCESS")

            } catch (e: Exception) {
                error(TAG, "Failed to parse result. Returning UNRECOVERABLE" + e.message)
                taskComplete(mFetchCourseStatsForUserAndCourseTask, OperationStatus.UNRECOVERABLE)
            }
        }
    }

    init {
        // A nine-by-nine course is requested by its snapshot id, any other course by its global id
        val dCourseGlobalId = if (nineByNineGlobalId == null) courseGlobalId.toString() else ""
        val dCourseSnapshotId = if (nineByNineGlobalId != null) courseSnapshotId.toString() else ""
        val locale = LanguageUtil.getGarminConnectServerLanguageCode(context)

        // The callback properties are declared above this block, and Kotlin runs initializers in
        // declaration order, so mOperationCallback is already set when passed here.
        mFetchCourseStatsForUserAndCourseTask = FetchCourseStatsForUserAndCourseTask(context, dCourseGlobalId, dCourseSnapshotId, fromDate, imageSize, locale, this, mOperationCallback)
        addTask(mFetchCourseStatsForUserAndCourseTask)
    }

    companion object {
        const val TAG = "FetchCourseStatsOpe"
    }
}
