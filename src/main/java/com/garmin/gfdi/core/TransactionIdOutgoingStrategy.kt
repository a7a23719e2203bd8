package com.garmin.gfdi.core

import com.garmin.gfdi.Gfdi
import com.garmin.gfdi.ResponseStatus
import com.garmin.gfdi.messages.TransactionId
import kotlinx.coroutines.CancellationException
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Outgoing strategy that tracks in-flight tasks by transaction ID and routes responses to them.
 */
class TransactionIdOutgoingStrategy : OutgoingMessageStrategy {
    val logger: Logger = LoggerFactory.getLogger(Gfdi.formatTagFor(this, "TxnIdOutgoingStrategy", null))
    val tasksById = mutableMapOf<TransactionId, SendMessageTask>()
    var transactionCounter: Int = 0

    /**
     * Ids run 0..31 and then wrap, so the 33rd call returns 0 again.
     */
    override fun createTransactionId(): TransactionId = synchronized(this) {
        // Take a snapshot
        val id = TransactionId(transactionCounter)

        // Update the counter
        transactionCounter = when (transactionCounter) {
            // Wrap around to 0 after 31
            31 -> 0
            else -> transactionCounter + 1
        }
        id
    }

    /**
     * Executes a task. For outgoing requests, this will suspend while waiting for a response from the other end.
     */
    override suspend fun execute(task: SendMessageTask): ByteArray {
        check(task.transactionId.value != null) { "Transaction ID must have a value" }
        synchronized(tasksById) {
            // A task with a reused id replaces any older task still waiting on it.
            tasksById[task.transactionId] = task
        }

        try {
            return task.write()
        } finally {
            synchronized(tasksById) {
                // Removes the entry only if it still belongs to this task, so a newer task that
                // reused the id is not unregistered.
                if (tasksById[task.transactionId] == task) {
                    tasksById.remove(task.transactionId)
                }
            }
        }
    }

    override fun handleResponse(
        transactionId: TransactionId,
        messageId: Int,
        status: ResponseStatus,
        payload: ByteArray
    ): Boolean {
        // Delivery happens outside the lock, so a task completing its response never holds the
        // map.
        val task = synchronized(tasksById) {
            tasksById[transactionId]
        } ?: return false
        // True means the id was known; the task may still reject the response as unexpected.
        task.deliverResponse(status, payload)
        return true
    }

    override fun close() {
        val activeTasks: List<SendMessageTask>
        synchronized(tasksById) {
            // The map is copied and cleared under the lock, then cancelled outside it.
            activeTasks = tasksById.values.toList()
            tasksById.clear()
        }
        activeTasks.forEach { task ->
            // Cancel the running write of every task still in flight
            task.job.get()?.cancel(CancellationException("SendMessageTask canceled", null))
        }
    }
}
