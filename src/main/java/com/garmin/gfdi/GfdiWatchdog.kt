package com.garmin.gfdi

import scopes.createNamedScope
import com.garmin.util.coroutines.Clock
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * GfdiWatchdog calls the `resetCallback` once more than fifteen consecutive GFDI message
 * failures have been recorded and the last success was more than four minutes ago.
 *
 * A `resetCallback` lambda should be assigned, so that when the watchdog
 * counts is full the callback is called.
 */
class GfdiWatchdog(private val clock: Clock = Clock.DEFAULT) {
    /**
     * Scope on which the reset callback is launched.
     */
    private val scope = createNamedScope("GfdiWatchdog", Dispatchers.IO + SupervisorJob())

    private val failureCount = AtomicInteger(0)
    private val windowStartMillis = AtomicLong(clock.millis())

    companion object {
        private const val FAILURE_COUNT = 15
        private val FAILURE_WINDOW = 4.minutes
    }

    /**
     * Lambda is set to a callback that should be called when there have
     * been too many consecutive failed messages parsing within a reasonable
     * time frame.
     */
    var resetCallback: (() -> Unit)? = null

    /**
     * Records the most recent failure. If more than FAILURE_COUNT failures have been
     * recorded and the last success is older than FAILURE_WINDOW we call the `resetCallback`.
     *
     * We do not take a stance on whether we should reset the failure
     * window when we hit failureCount failures. This means this can be
     * called again and we will call the `resetCallback` repeatedly.
     */
    internal fun recordFailure() {
        // The count keeps rising until a success resets it, so every failure from the sixteenth on
        // can trigger another reset.
        val currentCount = failureCount.incrementAndGet()
        val currentWindowStart = windowStartMillis.get()

        // The window runs from the last success, or construction, not from the first failure. With
        // a success at 0 s, a sixteenth failure at 3 min does nothing, but a seventeenth at 5 min
        // fires.
        if (currentCount > FAILURE_COUNT &&
            currentWindowStart + FAILURE_WINDOW.inWholeMilliseconds < clock.millis()
        ) {
            // Too many failures within the window, so the connection is reset.
            // Exceptions thrown by the callback are swallowed.
            resetCallback?.let {
                // Launched so the callback never runs on the caller's thread; callback errors are
                // dropped.
                scope.launch {
                    try {
                        it.invoke()
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }

    /**
     * Records successful message parsing. This resets the failure counter
     * and the failure window.
     */
    internal fun recordSuccess() {
        // Together with the next line, this restarts both the count and the window.
        failureCount.set(0)
        windowStartMillis.set(clock.millis())
    }
}
