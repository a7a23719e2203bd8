/*
 * Runs a background job for WorkManager. It reads a task identifier from the input data, registers
 * a callback for that identifier in the map shared on BackgroundTaskDelegate, then asks the
 * delegate's executor to run the task while holding the delegate's lock. The coroutine stays
 * suspended until the callback reports a Boolean, which becomes success or failure of the work. A
 * missing identifier fails at once and never touches the delegate.
 */
package com.garmin.android.lib.platform

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garmin.android.apps.ui.patterns.picker.PickerDispatchFunction
import com.garmin.android.lib.base.system.Logger
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.concurrent.withLock

/**
 * [BackgroundTaskWorker] runs the task whose identifier is passed in its input data
 * through [BackgroundTaskDelegate] and reports the outcome of that task as its result.
 */
class BackgroundTaskWorker(aContext: Context, aWorkerParams: WorkerParameters) : CoroutineWorker(aContext, aWorkerParams) {

    companion object {
        internal const val TAG = "BackgroundTaskWorker"
    }

    interface Callback<T> {
        fun onResult(result: Boolean)
    }

    private val taskPicker = PickerDispatchFunction(14)

    override suspend fun doWork(): Result {
        Logger.logVerbose(TAG, "BackgroundTaskWorker started")

        // When the key is absent getString returns null, which takes the immediate failure branch
        // below.
        val taskId = inputData.getString("TASK_ID")

        val isSuccess = if (null != taskId) {
            suspendCancellableCoroutine<Boolean> { cont ->
                val callback = object : Callback<Boolean> {
                    override fun onResult(result: Boolean) {
                        // The lambda runs only if the coroutine was already cancelled when the
                        // result arrives, and its cancellation cause goes to taskPicker in place
                        // of a result.
                        cont.resume(result) { cause, _, _ ->
                            taskPicker.invoke(cause)
                        }
                    }
                }
                BackgroundTaskDelegate(applicationContext)
                // Register the callback before the executor is asked to run the task
                BackgroundTaskDelegate.callbacks[taskId] = callback
                BackgroundTaskDelegate.lock.withLock {
                    // With no executor set, nothing is started here and the coroutine stays
                    // suspended until the callback is invoked from somewhere else or the work is
                    // cancelled.
                    BackgroundTaskDelegate.executor?.executeTask(taskId)
                }
            }
        } else {
            false
        }

        return if (isSuccess) {
            Logger.logVerbose(TAG, "Worker success")
            Result.success()
        } else {
            Logger.logVerbose(TAG, "Worker failure")
            Result.failure()
        }
    }
}
