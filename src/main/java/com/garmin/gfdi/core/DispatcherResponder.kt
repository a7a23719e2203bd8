package com.garmin.gfdi.core

import com.garmin.gfdi.Responder
import com.garmin.gfdi.ResponseStatus

/** The responder that the dispatcher hands to request listeners. */
typealias DispatcherResponder = Responder

/** Responds with [status] and no payload. */
suspend fun Responder.sendEmpty(status: ResponseStatus) = respond(status, ByteArray(0))
