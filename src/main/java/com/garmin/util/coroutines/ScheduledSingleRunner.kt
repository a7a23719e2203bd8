package com.garmin.util.coroutines

import com.garmin.android.apps.golf.biz.managers.newNamedScope
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.slf4j.LoggerFactory

/**
 * A runner that can launch a task at a chosen time. If another task signals that
 * it wants to launch at the same time or earlier, we can determine its completion state and choose
 * to either join / await the results of the same task or launch a new one.
 *
 * @property [clock] Source of the time.
 */
class ScheduledSingleRunner<T>(private val clock: Clock = Clock.DEFAULT) {

    /**
     * The hash code in the logger name tells the log lines of separate instances apart.
     */
    private val logger by lazy { LoggerFactory.getLogger("ScheduledSingleRunner@${hashCode()}") }

    private val coroutineScope by lazy { newNamedScope("ScheduledSingleRunner") }

    // mutex to guard the |currentRun|
    private val mutex = Mutex()

    // the currently scheduled run or null if there couldn't be one
    private val currentRun: AtomicReference<ScheduledRun?> = AtomicReference(null)

    /**
     * One pending or running launch, with the absolute time it is due and the deferred that all
     * joined callers await.
     */
    inner class ScheduledRun(
        val timestamp: Long,
        val scheduledTask: Job,
        val completion: CompletableDeferred<T>,
    ) {
        override fun toString(): String = "ScheduledRun(timestamp=$timestamp, scheduledTask=$scheduledTask)"
    }

    /**
     * Returns if and when there is already a task scheduled to run or is running.
     */
    suspend fun expectedExecutionTime(): Long? {
        // ensure the following pieces don't run concurrently between threads
        mutex.withLock {

            logger.debug("got ${currentRun.get()}")
            val current = currentRun.get()
            // A run that has already completed but whose entry is not yet cleared reports null.
            if ((current != null) && current.completion.isActive) {
                return current.timestamp
            } else {
                return null
            }
        }
    }

    /**
     * Launch a [block] that will run no sooner than the [delayMillis]. When new requests are issued
     * thru this method, the behavior is as follows:
     *  1. If an unfinished run is already scheduled at or before the requested time, join it and
     *     await its result.
     *  2. Otherwise (the pending run is later, or nothing is running), cancel the pending run and
     *     schedule the block at the requested time; callers of the cancelled run receive its result.
     */
    suspend fun joinOrSchedule(delayMillis: Long, block: suspend () -> T): T {
        // ensure the following pieces don't run concurrently between threads
        return mutex.withLock {
            // queue up the time we want to run
            val expectedExecutionTimestamp = clock.millis() + delayMillis

            // either join onto the existing task or schedule a new one
            val current = currentRun.get()
            // Join when the pending run is due no later than requested. With now 1000 and a run
            // due at 1500, a delay of 800 (1800) joins, while a delay of 200 (1200) reschedules.
            if ((current != null) && (current.timestamp <= expectedExecutionTimestamp) && current.completion.isActive) {
                current.completion
            } else {
                // passthru the completion information so that subscribers can failure or success
                val completionJob: CompletableDeferred<T> = current?.completion?.takeIf { it.isActive } ?: CompletableDeferred()

                // cancel the previously scheduled task
                logger.debug("issued request in $delayMillis")
                // A job cancelled during its delay throws before its try block, so it neither
                // completes the reused deferred nor clears currentRun.
                current?.scheduledTask?.cancel()

                // report and mark who is expected to complete
                coroutineScope.launch(Dispatchers.IO) {
                    // wait the assigned time
                    delay(delayMillis)
                    // process and complete the underlying task
                    try {
                        // A failure from block is stored in the deferred, so every joined caller
                        // sees it from await.
                        completionJob.complete(block())
                    } catch (t: Throwable) {
                        completionJob.completeExceptionally(t)
                    }
                    // unset the task upon completion
                    val finishedRun = currentRun.get()
                    if (finishedRun?.completion === completionJob) {
                        currentRun.compareAndSet(finishedRun, null)
                    }
                }.also { job ->
                    currentRun.set(ScheduledRun(expectedExecutionTimestamp, job, completionJob))
                    logger.debug("scheduled ${currentRun.get()}")
                }

                // The deferred leaves the lock before await, so other callers can join while this
                // one waits.
                completionJob
            }
        }.await()
    }

    /**
     * If something is already scheduled to run before [timestampRequestsRunAfter] (or at all, when it
     * is null), do nothing and return the time until it runs. Otherwise, wait the given [delayMillis]
     * and run [action]. This is more useful for long-running tasks where you might already have an
     * unexpired call issued.
     */
    suspend fun runIfUnscheduled(action: suspend () -> Unit, timestampRequestsRunAfter: Long?, delayMillis: Long): Long? {
        // if someone else is going to run after our request already, don't bother
        expectedExecutionTime().let { expectedTime ->
            if ((expectedTime != null) && ((timestampRequestsRunAfter == null) || (expectedTime < timestampRequestsRunAfter))) {
                // Time left until the scheduled run. It is negative once the due time has passed
                // and the run is still going.
                return expectedTime - clock.millis()
            }
        }

        // wait before doing the action
        if (delayMillis > 0L) {
            delay(delayMillis)
        }

        // if someone else is going to run after our completion, don't bother
        expectedExecutionTime().let { expectedTime ->
            if ((expectedTime != null) && ((timestampRequestsRunAfter == null) || (expectedTime < timestampRequestsRunAfter))) {
                // Checked again because a run may have been scheduled during the delay.
                return expectedTime - clock.millis()
            }
        }

        // The action runs outside the mutex and is not recorded, so other callers cannot see it.
        action()

        return null
    }
}
