/*
 * On a movement-stop event, takes the connection out of the shared reference and posts a
 * MovementStopRunnable to the handler, which disconnects it and resumes the waiting coroutine.
 */
package com.garmin.android.apps.golf.v3.playcourse

import android.os.Handler
import com.garmin.android.lib.base.event.Connection
import com.garmin.android.lib.base.event.EventHandler
import com.garmin.camat.map.interact.InteractionSource
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class MovementStopHandler(private val ref: Ref.ObjectRef<Connection>, private val handler: Handler, private val continuation: CancellableContinuation<Unit>) : EventHandler<InteractionSource> {
    override fun onEvent(event: InteractionSource) {
        val connection = ref.element
        // After this point the cancel handler sees null and does nothing, so only the posted
        // runnable disconnects.
        ref.element = null

        handler.post(MovementStopRunnable(connection, continuation))
    }
}
