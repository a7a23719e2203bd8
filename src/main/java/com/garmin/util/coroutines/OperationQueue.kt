/*
 * Runs suspending actions one at a time. Each `queue` call suspends until its trigger becomes the
 * running one. An idle queue starts the trigger at once; otherwise it waits in a priority queue
 * ordered by creation time and then by a shared counter. When an action finishes, fails or is
 * cancelled, the finally block gives the running slot to the next waiting trigger and resumes it.
 * `close` stops new work and cancels the scopes of the running call and of every waiting call.
 */
package com.garmin.util.coroutines

import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.suspendCancellableCoroutine

class OperationQueue {
    class Trigger(
        val parent: Job,
        val callback: () -> Unit
    ) : Comparable<Trigger> {
        private val createdAt = System.currentTimeMillis()
        private val order = counter.getAndIncrement()

        override fun compareTo(other: Trigger): Int {
            val byTime = createdAt.compareTo(other.createdAt)
            // Creation times can tie within one millisecond, so the counter breaks ties: two
            // triggers never compare equal, and the one created first runs first.
            return if (byTime != 0) byTime else order.compareTo(other.order)
        }

        private companion object {
            private val counter = AtomicLong()
        }
    }

    private var running: Trigger? = null
    private val triggers = PriorityQueue<Trigger>()
    private var open = true

    fun close() {
        var jobs: MutableList<Job>
        synchronized(triggers) {
            open = false
            jobs = mutableListOf()
            triggers.forEach { jobs.add(it.parent) }
            triggers.clear()
        }
        running?.parent?.cancel("OperationQueue closed")
        jobs.forEach { it.cancel("OperationQueue closed") }
    }

    /**
     * Queue an action, to run sequentially.
     */
    suspend fun <T> queue(action: suspend () -> T): T {
        return supervisorScope {
            var trigger: Trigger? = null
            val parent = coroutineContext[Job]!!
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    trigger = Trigger(parent = parent) { cont.resume(Unit) }
                    synchronized(triggers) {
                        if (!open) {
                            parent.cancel("OperationQueue is closed")
                        }
                        if (running == null) {
                            running = trigger
                            trigger!!.callback()
                        } else {
                            triggers.add(trigger!!)
                        }
                    }
                }
                action()
            } finally {
                trigger?.let { t ->
                    var nextTrigger: Trigger? = null
                    synchronized(triggers) {
                        // This removal covers a caller that was cancelled while still waiting, so
                        // its trigger is never resumed later.
                        triggers.remove(t)
                        if (running == t) {
                            running = triggers.poll().also { nextTrigger = it }
                        }
                    }
                    nextTrigger?.callback?.invoke()
                }
            }
        }
    }
}
