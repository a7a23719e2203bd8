/*
 * Stands in for the authentication handler when Garmin authentication is not used. The session is
 * a single CompletableDeferred that completes once, by whichever comes first: completeSession
 * gives a plain session with null parts, request 5101 gives GarminAuthNotAllowedException, and
 * close gives GfdiException. Later calls leave the result unchanged.
 */
package com.garmin.gfdi.auth

import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.GfdiException
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.RequestListener
import com.garmin.gfdi.Responder
import com.garmin.gfdi.core.Dispatcher
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

internal class StubAuthHandler(messenger: Dispatcher) : IAuthHandler, RequestListener
{
    override val configuration: Set<Int>
        get() = setOf()

    init {
        messenger.addRequestListener(5101, this)
    }

    private val sessionDeferred = CompletableDeferred<SecureSession>()

    override fun close(connectionId: String) {
        sessionDeferred.completeExceptionally(GfdiException("StubAuthHandler closed", null))
    }

    // No reply is sent; the request only fails the session.
    override fun onRequest(requestId: Int, payload: ByteArray, responder: Responder) {
        sessionDeferred.completeExceptionally(GarminAuthNotAllowedException())
    }

    override fun start(deviceInfo: DeviceInfo, messenger: Messenger) {
        // Do nothing.
    }

    override fun getSession(): Deferred<SecureSession> {
        return sessionDeferred
    }

    override fun completeSession() {
        sessionDeferred.complete(SecureSession(null, null, null))
    }
}
