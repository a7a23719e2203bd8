package com.garmin.util.coroutines

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A thread-safe collection of methods to run actions in a specific order.
 */
class SingleRunner {
    private val mutex = Mutex()

    /**
     * Wait for all other calls to this instance to complete before running [action].
     */
    suspend fun <T> afterPrevious(action: suspend () -> T): T {
        // The mutex is not reentrant, so calling afterPrevious on the same instance from inside
        // action never resumes.
        return mutex.withLock { action() }
    }
}
