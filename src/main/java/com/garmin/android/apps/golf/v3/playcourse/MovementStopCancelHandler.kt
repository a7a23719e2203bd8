/*
 * On coroutine cancellation, disconnects the connection still held in the shared reference; does
 * nothing once that reference is cleared.
 */
package com.garmin.android.apps.golf.v3.playcourse

import com.garmin.android.lib.base.event.Connection
import kotlin.jvm.internal.Ref

class MovementStopCancelHandler(private val ref: Ref.ObjectRef<Connection>) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        ref.element?.disconnect()
    }
}
