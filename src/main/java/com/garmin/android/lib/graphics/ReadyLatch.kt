package com.garmin.android.lib.graphics

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.sync.Mutex

/**
 * The ReadyLatch is a simple mutex control that indicates a synchronized resource is ready.
 */
class ReadyLatch {

    /**
     * The Mutex for this ReadyLatch.
     */
    private val mutex = Mutex(locked = true)

    /**
     * An atomic flag that indicates the [ReadyLatch] has been released.
     */
    private val released = AtomicBoolean(false)

    /**
     * Suspends this coroutine until this ReadyLatch becomes ready.
     * If this ReadyLatch is already ready, returns immediately.
     */
    suspend fun await() {
        // Fast path once release() has run, so the mutex is not touched.
        if (released.get()) {
            return
        }
        // This waits for release() to unlock. Unlocking straight away passes the lock on, so every
        // waiter resumes in turn.
        mutex.lock()
        mutex.unlock()
    }

    /**
     * Releases the [ReadyLatch] and indicates that the resource is ready. If multiple process
     * are suspended in the [await] function they will continue processing.
     */
    fun release() {
        // If something is already released, skip.
        if (released.getAndSet(true)) {
            return
        }

        mutex.unlock()
    }
}
