/*
 * Caches one golf course in two chained background steps: a GsonParserTask gets the course DTO,
 * and its String result goes to a SaveCourseToCacheTask along with the course's GlobalLayoutId and
 * BuildId. The save task is created only in the parser's success callback. So the two steps always
 * run in order, and a failed or empty parse saves nothing. Every callback method ends its task
 * with a status through taskComplete.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import android.text.TextUtils
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask
import com.garmin.android.apps.golf.biz.tasks.SaveCourseToCacheTask
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class CacheCourseOperation(context: Context, golfCourseDTO: GolfCourseDTO,
                           priority: BizOperation.Priority, listener: BizOperation.BizOperationListener?) : BizOperation<Any>(priority, listener) {

//region Inner & Anonymous Classes, Enums, & Interfaces
    companion object {
        private const val TAG = "CacheCourseOperation"
    }
//endregion

//region Member Variables
    private var mBuildIdStr: String
    /**
     * Both ids are turned into strings once in init because the DTO itself is not kept as a field,
     * and the save task is built later from these values.
     */
    private var mCourseGlobalIdStr: String

    /**
     * mTask1 is set in init, but mTask2 is set only after a non-empty String result, so reading
     * mTask2 before that would throw UninitializedPropertyAccessException.
     */
    private lateinit var mTask1: GsonParserTask
    private lateinit var mTask2: SaveCourseToCacheTask
//endregion

    //region Inner Class Instances
    private val mTask1Callback: GsonParserTask.TaskCallback = object : GsonParserTask.TaskCallback {
        override fun onFail(status: OperationStatus, failureMessage: String?) {
            debug(TAG, "GsonParserTask: onFail()")
            taskComplete(mTask1, OperationStatus.UNRECOVERABLE)
        }

        override fun onSucceed(obj: Any) {
            debug(TAG, "GsonParserTask: onSucceed()")
            // A non-String result ends the parser task as UNRECOVERABLE and an empty String as
            // NO_DATA; only a non-empty String leads on to the save step.
            if (obj is String) {
                if (TextUtils.isEmpty(obj)) {
                    taskComplete(mTask1, OperationStatus.NO_DATA)
                } else {
                    try {
                        mTask2 = SaveCourseToCacheTask(context, obj, mCourseGlobalIdStr, mBuildIdStr, this@CacheCourseOperation, mTask2Callback)
                        addTask(mTask2)
                    } finally {
                        taskComplete(mTask1, OperationStatus.SUCCESS)
                    }
                }
            } else {
                taskComplete(mTask1, OperationStatus.UNRECOVERABLE)
            }
        }

    }

    private val mTask2Callback: SaveCourseToCacheTask.TaskCallback = object : SaveCourseToCacheTask.TaskCallback {
        override fun onFail() {
            debug(TAG, "saveCourseToCacheTask: onFail()")
            // A failed save ends as NO_DATA, while a parser failure ends as UNRECOVERABLE.
            taskComplete(mTask2, OperationStatus.NO_DATA)
        }

        override fun onSucceed() {
            debug(TAG, "saveCourseToCacheTask: onSucceed()")
            taskComplete(mTask2, OperationStatus.SUCCESS)
        }
    }
    //endregion

//region Constructor(s) & Initialization
    // Declared after the callbacks so they are initialized before the first task is created.
    init {
        mCourseGlobalIdStr   = golfCourseDTO.GlobalLayoutId.toString()
        mBuildIdStr          = golfCourseDTO.BuildId.toString()
        mTask1               = GsonParserTask(this@CacheCourseOperation, golfCourseDTO, mTask1Callback)
        addTask(mTask1)
    }
//endregion

}
