/*
 * Waits on a deferred result under an inactivity timeout that `touch` extends by recording the
 * clock's current time. `run` waits for at most the time left since the last touch. When that wait
 * lapses, it works out the elapsed time again, so a touch made during the wait earns another
 * round. Once more than `timeoutMillis` pass without a touch, the deferred fails with
 * `TimeoutException`. `complete` and `completeExceptionally` settle the same deferred that `run`
 * awaits.
 */
package com.garmin.util.coroutines

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

class Monitor<T : Any>(
    val timeoutMillis: Long,
    val clock: Clock,
) {
    val lastTouchMillis = AtomicLong(clock.millis())
    val finished = AtomicBoolean(false)
    val deferred = CompletableDeferred<T>()

    fun touch() {
        lastTouchMillis.set(clock.millis())
    }

    /**
     * Waits for the result. Fails with [TimeoutException] when [touch] has not been
     * called for longer than [timeoutMillis].
     */
    @Throws(TimeoutException::class)
    suspend fun run(): T {
        var result: T? = null
        while (deferred.isActive) {
            if (finished.get()) {
                result = deferred.await()
                break
            }

            val elapsedMillis = clock.millis() - lastTouchMillis.get()
            if (elapsedMillis > timeoutMillis) {
                deferred.completeExceptionally(TimeoutException())
                break
            }

            // With `timeoutMillis` 5000 and a touch 3000 ms ago, `left` is 2000, so this wait ends
            // no later than the earliest moment the timeout could expire.
            val left = timeoutMillis - elapsedMillis
            try {
                result = withTimeoutOrNull(left) {
                    deferred.await()
                }
                // A null result means the wait timed out; check the last touch again.
                if (result != null) {
                    break
                }
            } catch (e: CancellationException) {
                if (finished.get()) {
                    result = deferred.await()
                    break
                } else {
                    deferred.completeExceptionally(e)
                }
            }
        }

        // Every way out of the loop reaches this await, so a stored timeout or cancellation is
        // rethrown here instead of being returned as null.
        return deferred.await()
    }

    fun complete(value: T) {
        deferred.complete(value)
    }

    fun completeExceptionally(error: Throwable) {
        deferred.completeExceptionally(error)
    }
}
