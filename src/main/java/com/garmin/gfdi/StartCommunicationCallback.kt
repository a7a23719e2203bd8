/*
 * Callback that completes the communication deferred every time it is invoked. When the numeric id
 * equals 5024, it also completes the auth handler's session.
 */
package com.garmin.gfdi

import com.garmin.gfdi.auth.IAuthHandler

import kotlinx.coroutines.CompletableDeferred

private class StartCommunicationCallback(
    private val deferredDeviceInfo: CompletableDeferred<Unit>,
    private val authHandler: IAuthHandler,
) : (Any) -> Unit {
    override fun invoke(connectionId: Any) {
        // An argument that is not a Number throws ClassCastException here, before the deferred is
        // completed.
        val id = (connectionId as Number).toInt()
        deferredDeviceInfo.complete(Unit)
        if (id == 5024) {
            authHandler.completeSession()
        }
    }
}
