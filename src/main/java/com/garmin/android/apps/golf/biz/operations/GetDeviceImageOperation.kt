/*
 * Fetches an image for the given URL through GetDeviceImageTask and returns it as the operation's
 * result. The task is created and queued when its property initializes. Its callback ends the task
 * with SUCCESS only when a Bitmap arrives; a reported failure or any other result, including null,
 * ends it with UNRECOVERABLE.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import android.graphics.Bitmap
import com.garmin.android.apps.golf.biz.tasks.GetDeviceImageTask
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.BizOperationListener
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus.SUCCESS
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus.UNRECOVERABLE
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.Priority.UI_PRIORITY
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.ResultSource.SOURCE

class GetDeviceImageOperation(
    mContext: Context,
    imageUrl: String,
    listener: BizOperationListener
) : BizOperation<Any>(UI_PRIORITY, listener) {

    companion object {
        const val TAG = "GetDeviceImageOperation"
    }

    /**
     * Declared before task so it is already initialized when passed to the task constructor; it
     * reads task only when invoked.
     */
    private val callback = object : GetDeviceImageTask.TaskCallback{

        override fun onTaskFailure() {
            debug(TAG, "task failed")
            taskComplete(task, UNRECOVERABLE)
        }

        override fun onTaskSucceed(results: Any?) {
            if(results is Bitmap){
                debug(TAG, "image received successfully")
                // The Bitmap itself is stored as the result, not wrapped in a list.
                setResultData(SOURCE, results)
                taskComplete(task, SUCCESS)
            } else {
                debug(TAG, "task succeeded, but result wasn't a Bitmap. Unrecoverable")
                taskComplete(task, UNRECOVERABLE)
            }
        }
    }

    private var task: GetDeviceImageTask = GetDeviceImageTask(mContext, imageUrl, this, callback).apply {
        addTask(this)
    }
}
