package com.garmin.util.coroutines

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs one block at a time: a caller that arrives while a block is running waits for that block
 * and gets its result instead of starting another one (so concurrent requests for the same thing
 * share one run). The next call after it finished runs its own block.
 */
class ControlledRunner<T> {
    private val mutex = Mutex()
    private var active: Deferred<T>? = null

    suspend fun execute(block: suspend () -> T): T = coroutineScope {
        val running = mutex.withLock { active?.takeIf { it.isActive } }
        if (running != null) {
            return@coroutineScope running.await()
        }
        val newTask = async(start = CoroutineStart.LAZY) { block() }
        val task = mutex.withLock {
            active?.takeIf { it.isActive } ?: newTask.also { active = it; it.start() }
        }
        if (task !== newTask) {
            newTask.cancel()
            return@coroutineScope task.await()
        }
        try {
            newTask.await()
        } finally {
            mutex.withLock {
                if (active === newTask) active = null
            }
        }
    }
}
