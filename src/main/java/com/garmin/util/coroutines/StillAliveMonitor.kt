/*
 * Runs one suspending block on a lazily created scope while a second coroutine taps the
 * still-alive listener every poll interval. Both complete one shared deferred, with the block's
 * outcome or with a TimeoutException. The job reference lets only the first caller start the work.
 * Elapsed time is summed in poll intervals, not read from a clock.
 */
package com.garmin.util.coroutines

import com.garmin.android.apps.golf.biz.managers.newNamedScope
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs an async task while periodically tapping a still-alive listener, and fails the task with a
 * [TimeoutException] once the max duration has been exceeded.
 */
class StillAliveMonitor<T>(
    private val stillAliveListener: () -> Unit,
    private val pollIntervalMillis: Long,
    private val maxDurationMillis: Long
) {
    private val coroutineScope by lazy { newNamedScope("PolledProgressMonitor") }
    private val result = CompletableDeferred<T>()
    /**
     * Grows by one poll interval per tick. With 1000 ms polls and a 3500 ms maximum, it reaches
     * 4000 on the fourth tick, which triggers the timeout.
     */
    private val elapsedMillis = AtomicLong(0)
    private val job = AtomicReference<Job>(null)

    init {
        require(pollIntervalMillis > 0 && maxDurationMillis > 0) {
            "Polling milliseconds must be greater than 0"
        }
    }

    /**
     * Once the result is completed, later calls skip straight to awaiting it and never run their
     * block.
     */
    suspend fun run(block: suspend () -> T): T {
        if (result.isActive) {
            // set up the async job that runs our work.
            val newJob = coroutineScope.launch(start = CoroutineStart.LAZY) {
                try {
                    result.complete(block())
                } catch (e: Throwable) {
                    result.completeExceptionally(e)
                }
            }
            // The polling coroutine is started together with the work job.
            while (true) {
                // The work job is created lazily, so a caller that loses this race never starts
                // its job; that caller finds a job already stored and throws.
                if (job.compareAndSet(null, newJob)) {
                    newJob.start()
                    if (pollIntervalMillis > 0) {
                        coroutineScope.launch {
                            delay(pollIntervalMillis)
                            while (true) {
                                if (result.isActive) {
                                    // Listener failures are swallowed, so polling continues.
                                    runCatching { stillAliveListener() }
                                }
                                if (elapsedMillis.addAndGet(pollIntervalMillis) >= maxDurationMillis) {
                                    break
                                }
                                if (!result.isActive) {
                                    break
                                }
                                delay(pollIntervalMillis)
                            }
                            // If the block already completed the result, completeExceptionally
                            // leaves it unchanged.
                            if (elapsedMillis.get() >= maxDurationMillis) {
                                job.get()?.cancel(CancellationException("Max polling duration exceeded"))
                                result.completeExceptionally(
                                    TimeoutException("Max polling duration exceeded")
                                )
                            }
                        }
                    }
                    break
                }
                if (job.get() != null) {
                    throw IllegalStateException("run() already started")
                }
            }
        }
        return result.await()
    }
}
