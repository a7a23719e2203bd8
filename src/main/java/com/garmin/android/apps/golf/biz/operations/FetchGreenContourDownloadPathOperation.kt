/*
 * Asks FetchGreenContourDownloadPathTask for a download path for the given buildId and
 * courseGlobalId and returns it as the result. The callback maps a null string to UNRECOVERABLE
 * and an empty string to NO_DATA. A non-empty string is stored as the result with SUCCESS, and a
 * task failure gives UNRECOVERABLE.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.tasks.FetchGreenContourDownloadPathTask
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class FetchGreenContourDownloadPathOperation (
    context: Context,
    buildId: Int,
    courseGlobalId: Int,
    priority: BizOperation.Priority,
    listener: BizOperation.BizOperationListener?) : BizOperation<Any>(priority, listener)
{

    companion object {
        const val  TAG : String = "FetchGCDLPathOperation"
    }

    private lateinit var mTask1 : FetchGreenContourDownloadPathTask

    /**
     * This callback is declared above the init block so it is already initialized when the task is
     * built there.
     */
    private val mTask1Callback = object : FetchGreenContourDownloadPathTask.TaskCallback {
        override fun onSuccess(data: String?) {
            var status: OperationStatus
            // The result data is set only in the non-empty case, so NO_DATA and UNRECOVERABLE
            // finish with no result.
            if (data != null){
                if (data.isEmpty()) {
                    status = OperationStatus.NO_DATA
                } else {
                    setResultData(ResultSource.SOURCE, data)
                    status = OperationStatus.SUCCESS
                }
            } else {
                status = OperationStatus.UNRECOVERABLE
            }
            taskComplete(mTask1, status)
        }

        override fun onFailure() {
            taskComplete(mTask1, OperationStatus.UNRECOVERABLE)
        }

    }

    init {
        mTask1 = FetchGreenContourDownloadPathTask (context, buildId, courseGlobalId, mTask1Callback, this)
        addTask(mTask1)
    }



}
