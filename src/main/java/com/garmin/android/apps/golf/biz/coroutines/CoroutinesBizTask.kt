/*
 * Base class for background tasks whose work is a suspend function run on the IO dispatcher.
 * executeTask launches that work, and its returned status is passed to taskComplete.
 */
package com.garmin.android.apps.golf.biz.coroutines

import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class CoroutinesBizTask(operation: BizOperation<*>) : BizOperationTask(operation), CoroutineScope {

    /**
     * Every coroutine this task launches shares this one job, so cancelTask stops all of them, and
     * any launch made after cancelling starts already cancelled.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    override fun cancelTask() {
        job.cancel()
    }

    override fun executeTask() {
        launch {
            val status = executeBackgroundWork()
            // If the job is cancelled while the work is suspended, this line is not reached and no
            // status is reported.
            taskComplete(status)
        }
    }

    abstract suspend fun executeBackgroundWork(): BizOperation.OperationStatus
}
