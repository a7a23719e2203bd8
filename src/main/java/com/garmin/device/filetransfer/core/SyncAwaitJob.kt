/*
 * Populates the queue for the given sync options and suspends until that finishes.
 */
package com.garmin.device.filetransfer.core

internal suspend fun CoreTransferManager.syncAwaitJob(options: SyncOptions) {
    customQueueHelper.populateQueue(options).join()
}
