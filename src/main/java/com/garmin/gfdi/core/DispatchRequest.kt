/*
 * Passes an incoming request to a listener along with a Responder that sends each reply under the
 * request's own transaction ID and message ID.
 */
package com.garmin.gfdi.core

import com.garmin.gfdi.RequestListener
import com.garmin.gfdi.Responder
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.messages.TransactionId
import java.io.IOException

internal suspend fun Dispatcher.dispatchRequest(listener: RequestListener, messageId: Int, payload: ByteArray, transactionId: TransactionId) {
  val responder = object : Responder {
    @Throws(IOException::class)
    override suspend fun respond(status: ResponseStatus, responsePayload: ByteArray) {
      messageWriter.sendResponse(transactionId, messageId, status, responsePayload)
    }

    @Throws(IOException::class)
    suspend fun sendEmpty(status: ResponseStatus) = respond(status, ByteArray(0))
  }

  // Any Exception from the listener, including a failed respond that it lets escape, is logged and
  // swallowed here instead of propagating to the caller.
  try {
    listener.onRequest(messageId, payload, responder)
  } catch (e: Exception) {
    logger.error("RequestListener threw exception processing message", e)
  }
}
