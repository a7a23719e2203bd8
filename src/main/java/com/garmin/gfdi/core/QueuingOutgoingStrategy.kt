/*
 * Serializes outgoing sends per message ID, giving each ID its own OperationQueue. While a task
 * runs, it is registered as the active task for its ID, so an incoming response with that ID is
 * delivered to it.
 */
package com.garmin.gfdi.core

import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.messages.TransactionId
import com.garmin.gfdi.util.OperationQueue
import org.slf4j.LoggerFactory

internal class QueuingOutgoingStrategy : OutgoingMessageStrategy {
  private val logger = LoggerFactory.getLogger(Gfdi.formatTagFor(this, "QueuingOutgoingStrategy", null))

  private val queues = mutableMapOf<Int, OperationQueue>()
  private val activeTasks = mutableMapOf<Int, SendMessageTask>()

  override fun handleResponse(
    transactionId: TransactionId,
    messageId: Int,
    status: ResponseStatus,
    payload: ByteArray,
  ): Boolean = synchronized(activeTasks) {
    // Responses are matched on message ID only; the transaction ID is ignored.
    activeTasks[messageId]
  }?.let { task ->
    task.deliverResponse(status, payload)
    true
  } ?: false

  override fun createTransactionId() = TransactionId(null)

  override suspend fun execute(task: SendMessageTask): ByteArray {
    val queue = synchronized(queues) {
      queues.getOrPut(task.messageId) { OperationQueue() }
    }

    return queue.queue(priority = 0) {
      synchronized(activeTasks) { activeTasks[task.messageId] = task }
      try {
        task.write()
      } finally {
        // Removing the task in finally stops a failed or cancelled write from catching later
        // responses.
        synchronized(activeTasks) { activeTasks.remove(task.messageId) }
      }
    }
  }

  override fun close() {
    val queuesToClose = synchronized(queues) {
      queues.values.toList().also { queues.clear() }
    }
    queuesToClose.forEach { it.close() }
  }
}
