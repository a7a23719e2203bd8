package com.garmin.gfdi.util

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicLong

/**
 * A queue of operations to perform
 */
@Deprecated("This is no longer used and will be deleted. Operations are simpler serialized through exchangeMessages")
class OperationQueue {
    private val job = SupervisorJob()
    /** coroutine context for queued work to run their [block] in **/
    private val queueContext get() = job
    internal val pending: PriorityQueue<Trigger> = PriorityQueue()
    private var active: Trigger? = null
    internal var open = true
        private set

    fun close() {
        synchronized(pending) {
            pending.clear()
            open = false
        }
        job.cancel("OperationQueue closed")
    }

    suspend fun <T> queue(priority: Int, block: suspend () -> T): T {
        // The trigger is a child of job, so close() cancels any trigger still waiting and its
        // await throws.
        val trigger = Trigger(priority, queueContext)
        synchronized(pending) {
            // Only the first caller with no active trigger runs at once; the rest wait in priority
            // order.
            if (active == null) {
                active = trigger
                trigger.complete(Unit)
            } else {
                pending.add(trigger)
            }
        }
        try {
            return coroutineScope {
                trigger.await()
                // Switch into the queue context when running the block
                withContext(queueContext) {
                    block()
                }

            }
        } finally {
            // Release runs on success, failure or cancellation, so a failed block still hands the
            // turn on and a cancelled waiter leaves the queue.
            release(trigger)
        }
    }

    /**
     * Release a [Trigger]. If it is the active one, the next pending trigger becomes active and is
     * marked as completed so its suspended coroutine continues; otherwise it is removed from the
     * pending queue.
     */
    private fun release(trigger: Trigger){
        var next: Trigger? = null
        synchronized(pending){
            // Only the active trigger hands off; a waiter that never ran is just dropped.
            if (active == trigger){
                active = null
                next = pending.poll()
                active = next
            }else {
                pending.remove(trigger)
            }
        }
        // Completed outside the lock so the next coroutine resumes without holding pending.
        next?.complete(Unit)
    }

    class Trigger(val priority: Int, parent: Job) :
        CompletableDeferred<Unit> by CompletableDeferred(parent), Comparable<Trigger> {
        val createdAt: Long = System.currentTimeMillis()
        private val order = counter.getAndIncrement()
        override fun compareTo(other: Trigger): Int {
            val otherPriority = other.priority
            // Equal priority and equal createdAt fall back to the creation order. Priority 5 runs
            // before 2.
            return if (priority != otherPriority) {
                // Higher priority goes first
                if (priority > otherPriority) -1 else 1
            } else {
                // Earlier item first
                val byTime = createdAt.compareTo(other.createdAt)
                if (byTime != 0) byTime else order.compareTo(other.order)
            }
        }

        private companion object {
            private val counter = AtomicLong()
        }
    }
}
