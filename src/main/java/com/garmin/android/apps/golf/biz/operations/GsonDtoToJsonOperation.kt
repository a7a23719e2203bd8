/*
 * Converts any DTO into JSON text using one GsonParserTask that is built and queued in init. The
 * task's callback stores a String result as the operation's SOURCE result and reports SUCCESS. A
 * non-String result becomes UNRECOVERABLE, and any failure is reported as NO_DATA whatever status
 * the task passed in.
 */
package com.garmin.android.apps.golf.biz.operations

import com.garmin.android.apps.golf.biz.tasks.GsonParserTask
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class GsonDtoToJsonOperation(dto: Any, priority: BizOperation.Priority,
                             listener: BizOperation.BizOperationListener?) : BizOperation<String>(priority, listener) {

    private lateinit var task: GsonParserTask

    /**
     * Declared above init, so this callback already exists when the task is built. Every branch
     * passes task to taskComplete, so task must be assigned before the callback can fire.
     */
    private val taskCallback = object : GsonParserTask.TaskCallback {
        override fun onSucceed(json: Any) {
            if (json is String) {
                setResultData(ResultSource.SOURCE, json)
                taskComplete(task, OperationStatus.SUCCESS)
            } else {
                debug(TAG, "Response body is not String; Returning UNRECOVERABLE.")
                taskComplete(task, OperationStatus.UNRECOVERABLE)
            }
        }

        override fun onFail(status: OperationStatus, failureMessage: String?) {
            debug(TAG, "GsonParserTask:TaskCallback:onFail()")
            taskComplete(task, OperationStatus.NO_DATA)
        }
    }

    init {
        task = GsonParserTask(this, dto, taskCallback)
        addTask(task)
    }

    companion object {
        private const val TAG = "GsonDtoToJsonOp"
    }
}
