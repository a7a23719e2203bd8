/*
 * Replies to a request with UNKNOWN_OR_NOT_SUPPORTED and an empty payload; a failed send is logged
 * at debug level rather than thrown.
 */
package com.garmin.gfdi.core

import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.messages.TransactionId

internal suspend fun Dispatcher.sendUnknownOrNotSupportedResponse(transactionId: TransactionId, messageId: Int) {
  try {
    messageWriter.sendResponse(transactionId, messageId, ResponseStatus.UNKNOWN_OR_NOT_SUPPORTED, ByteArray(0))
  } catch (e: Exception) {
    logger.debug("Failed to send unknown or not supported response", e)
  }
}
