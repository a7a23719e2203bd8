/*
 * Schedules, cancels and completes background tasks through WorkManager. Tasks are keyed by an
 * identifier that is also the work tag. The executor, its lock, task infos and result callbacks
 * sit in the companion, so every instance shares them.
 */
package com.garmin.android.lib.platform

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class BackgroundTaskDelegate(aContext: Context) : BackgroundTaskSchedulerIntf() {
    /**
     * Held weakly, so once the context is collected, scheduling and cancelling silently do
     * nothing.
     */
    private val contextRef: WeakReference<Context> = WeakReference(aContext)

    override fun cancelScheduledTask(aIdentifier: String) {
        contextRef.get()?.let {
            // Cancels by tag, which removes every request scheduleTask queued for this identifier.
            WorkManager.getInstance(it).cancelAllWorkByTag(aIdentifier)
        }
    }

    override fun clearExecutor() {
        lock.withLock {
            executor = null
        }
    }

    override fun scheduleTask(aIdentifier: String, aInterval: Int) {
        val inputData = Data.Builder().put("TASK_ID", aIdentifier).build()

        // Only identifiers already in taskInfos get queued; others are ignored.
        taskInfos[aIdentifier]?.let { it -> //currently, unused--using it as a simple check for scheduled tasks without additional logic
            val workRequest = OneTimeWorkRequest.Builder(BackgroundTaskWorker::class.java)
                .setConstraints(Constraints.NONE)
                .setInitialDelay(aInterval.toLong(), TimeUnit.HOURS)
                .setInputData(inputData)
                .addTag(aIdentifier)
                .build()
            contextRef.get()?.let {
                WorkManager.getInstance(it).enqueue(workRequest)
            }
        }
    }

    override fun setExecutor(aExecutor: BackgroundTaskExecutorIntf) {
        lock.withLock {
            executor = aExecutor
        }
    }

    /**
     * Delivers the result once and drops the callback; an identifier with no callback does
     * nothing.
     */
    override fun taskCompleted(aIdentifier: String, b: Boolean) {
        callbacks[aIdentifier]?.onResult(b)
        callbacks.remove(aIdentifier)
    }

    companion object {
        /**
         * Guards executor writes made through setExecutor and clearExecutor.
         */
        val lock = ReentrantLock()
        var executor: BackgroundTaskExecutorIntf? = null

        val taskInfos = ConcurrentHashMap<String, TaskInfo>()
        val callbacks = ConcurrentHashMap<String, BackgroundTaskWorker.Callback<Boolean>>()
    }
}
