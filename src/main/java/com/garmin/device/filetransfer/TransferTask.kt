package com.garmin.device.filetransfer

/**
 * Interface for tasks that transfer data.
 */
interface TransferTask {

    /**
     * The identifying number of this transfer, if any.
     */
    val transferId: Long?

    /**
     * The priority of this transfer.
     */
    val priority: Int

    /**
     * Starts this task.
     *
     * Use [awaitCompletion] to wait for the result.
     */
    suspend fun transfer(deviceCapacity: Int): Result<Unit>

    /**
     * Suspends until this task is complete.
     */
    suspend fun awaitCompletion(): Result<Unit>

    /**
     * Cancels this task.
     */
    fun cancel()
}
