/*
 * Reads a course's layout versions from the local cache in one UI-priority task and converts each
 * cached row's JSON into a CourseLayoutVersionDTO. The callback is a property initializer placed
 * before the init block, so it is ready when the task is built with it. The failure callback ends
 * the task as UNRECOVERABLE. The success callback checks the shape of the result, parses the rows
 * with the shared GolfGson instance and stores the list as cached result data.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.tasks.FetchCourseLayoutVersionsFromCacheTask
import com.garmin.android.apps.golf.db.entity.CourseLayoutVersionEntity
import com.garmin.android.apps.golf.dto.gcs.coursestats.CourseLayoutVersionDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus.SUCCESS
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus.UNRECOVERABLE
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.Priority.UI_PRIORITY
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.ResultSource.CACHED

/**
 * Operation for fetching course layout version data objects from local cache.
 * Task-1: FetchCourseLayoutVersionsFromCacheTask
 */
class FetchCourseLayoutVersionsFromCacheOperation(
    val mContext: Context,
    val mCourseGlobalId: Int?,
    listener: BizOperation.BizOperationListener
): BizOperation<ArrayList<CourseLayoutVersionDTO>>(UI_PRIORITY, listener) {

    private val mFetchCourseLayoutVersionsFromCacheTaskCallback: FetchCourseLayoutVersionsFromCacheTask.TaskCallback =
        object: FetchCourseLayoutVersionsFromCacheTask.TaskCallback {
            override fun onTaskFailure() {
                debug(TAG, "mFetchCourseLayoutVersionsFromCacheTask.onTaskFailure")
                taskComplete(mFetchCourseLayoutVersionsFromCacheTask, UNRECOVERABLE)
            }

            override fun onTaskSucceed(results: Any?) {
                ScorecardShotsMapCallbacks.logWithObject(results, "mFetchCourseLayoutVersionsFromCacheTask.onTaskSucceed:results=", TAG)

                // The status starts as UNRECOVERABLE, so a null or non-ArrayList result ends the
                // task that way with no result data.
                var status = UNRECOVERABLE

                if (results is ArrayList<*>) {
                    debug(TAG, "Reached results is ArrayList<*>")
                    val cacheHits: ArrayList<CourseLayoutVersionEntity> = arrayListOf()

                    for (result in results) {
                        if (result is CourseLayoutVersionEntity) {
                            cacheHits.add(result)
                        }
                    }

                    // Every element must be a CourseLayoutVersionEntity. With 3 results of which
                    // only 2 are entities, 2 != 3 and the status stays UNRECOVERABLE. An empty
                    // list gives 0 == 0 and counts as SUCCESS.
                    if (cacheHits.size == results.size) {
                        status = SUCCESS
                        debug(TAG, "Reached Success State")

                        val courseLayoutVersionDTOs: ArrayList<CourseLayoutVersionDTO> = arrayListOf()
                        for (cacheHit in cacheHits) {
                            courseLayoutVersionDTOs.add(GolfGson.getDefaultInstance().fromJson(cacheHit.jsonString, CourseLayoutVersionDTO::class.java))
                        }
                        debug(TAG, "courseLayoutVersionDTOs: $courseLayoutVersionDTOs")
                        // An empty list still ends as SUCCESS, but no result data is stored for
                        // it.
                        if (courseLayoutVersionDTOs.size > 0) {
                            setResultData(CACHED, courseLayoutVersionDTOs)
                            debug(TAG, "Size of courseLayoutVersionDTOs is greater than 0")
                        }
                    } else { debug(TAG, "Reached Unrecoverable State") }
                }
                // The task is completed on every path through this callback, with whichever status
                // was reached.
                taskComplete(mFetchCourseLayoutVersionsFromCacheTask, status)
            }
        }

    private lateinit var mFetchCourseLayoutVersionsFromCacheTask: FetchCourseLayoutVersionsFromCacheTask

    init {
        // mCourseGlobalId is passed through as given, including null.
        mFetchCourseLayoutVersionsFromCacheTask = FetchCourseLayoutVersionsFromCacheTask(
            mContext, mCourseGlobalId, this, mFetchCourseLayoutVersionsFromCacheTaskCallback
        )

        addTask(mFetchCourseLayoutVersionsFromCacheTask)
    }

    companion object {
        const val TAG = "GetVersionsFromCacheOp"
    }
}
