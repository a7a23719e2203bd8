package com.garmin.gfdi.core

import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.ResponseStatusException
import com.garmin.gfdi.messages.TransactionId
import java.io.IOException

/**
 * execute() writes a message and reads its response, which arrives through handleResponse(). The
 * queuing strategy uses no transaction ID and matches responses by message ID only.
 */
internal interface OutgoingMessageStrategy {
  /**
   * Hands a response to the pending send it belongs to.
   * Returns false if there is none.
   */
  fun handleResponse(
    transactionId: TransactionId,
    messageId: Int,
    status: ResponseStatus,
    payload: ByteArray,
  ): Boolean

  /** Create a transaction ID. */
  fun createTransactionId(): TransactionId

  /**
   * Execute a message send and read its response.
   * Returns the response payload on success.
   *
   * @throws IOException
   * @throws ResponseStatusException
   */
  @Throws(IOException::class, ResponseStatusException::class)
  suspend fun execute(task: SendMessageTask): ByteArray

  /** Clean up any strategy-specific resources. */
  fun close()
}
