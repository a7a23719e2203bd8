/*
 * Disconnects the movement-stop connection, if any, and resumes the waiting coroutine on the
 * thread the runnable is posted to.
 */
package com.garmin.android.apps.golf.v3.playcourse

import com.garmin.android.lib.base.event.Connection
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MovementStopRunnable(val connection: Connection?, private val continuation: CancellableContinuation<Unit>) : Runnable {
    override fun run() {
        connection?.disconnect()
        // Skips resuming if the coroutine was already cancelled or resumed.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
