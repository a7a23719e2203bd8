/*
 * Loads every cached course row and turns the stored JSON into GolfCourseDTO objects using two
 * chained tasks. The init block queues the cache task. Its success callback joins the rows' JSON
 * strings into one array text and queues a GsonParserTask on that text. The parser callback stores
 * the parsed array as cached result data, then completes both tasks with the parser's status, so
 * the cache task stays open until parsing ends. Both callbacks are property initializers placed
 * above the init block, so they already exist when the tasks receive them.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.tasks.FetchAllGolfCoursesFromCacheTask
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask
import com.garmin.android.apps.golf.db.entity.CourseEntity
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus.SUCCESS
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus.UNRECOVERABLE

/**
 * Operation encapsulation of the 'FetchAllGolfCoursesFromCacheTask'.
 */
class FetchAllGolfCoursesFromCacheOperation(private val mContext: Context, priority: BizOperation.Priority, listener: BizOperation.BizOperationListener?) :
    BizOperation<Any>(priority, listener) {

    private val mTask1Callback: FetchAllGolfCoursesFromCacheTask.TaskCallback = object : FetchAllGolfCoursesFromCacheTask.TaskCallback {
        override fun onSucceed(result: List<CourseEntity>) {
            // List.toString wraps the elements in brackets and joins them with ", ". Rows {"a":1}
            // and {"a":2} therefore give [{"a":1}, {"a":2}], which parses as a JSON array, and no
            // rows give [].
            val courses = result.map { it.jsonString }.toString()
            mTask2 = GsonParserTask(this@FetchAllGolfCoursesFromCacheOperation, courses, Array<GolfCourseDTO>::class.java, mTask2Callback)
            addTask(mTask2)
        }
    }

    private val mTask2Callback: GsonParserTask.TaskCallback = object : GsonParserTask.TaskCallback {
        override fun onSucceed(data: Any) {
            var status: BizOperation.OperationStatus = SUCCESS
            try {
                val dtoList = (data as Array<*>).toMutableList()
                setResultData(BizOperation.ResultSource.CACHED, dtoList)
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException while storing the result turns the outcome into
                // UNRECOVERABLE, and the finally block still completes both tasks.
                status = UNRECOVERABLE
            } finally {
                ScorecardShotsMapCallbacks.logOperationStatus("GsonParser: status = ", status, TAG)
                // The parser task is completed before the cache task, and both receive the same
                // status.
                taskComplete(mTask2, status)
                taskComplete(mTask1, status)
            }
        }

        override fun onFail(status: BizOperation.OperationStatus, failureMessage: String?) {
            debug(TAG, "GsonParser: status = $status")
            taskComplete(mTask2, status)
            taskComplete(mTask1, status)
        }
    }

    private lateinit var mTask1: FetchAllGolfCoursesFromCacheTask
    private lateinit var mTask2: GsonParserTask

    init {
        mTask1 = FetchAllGolfCoursesFromCacheTask(mContext, this, mTask1Callback)
        addTask(mTask1)
    }

    companion object {
        private const val TAG = "FetchAllGolfCoursesOp"
    }
}
