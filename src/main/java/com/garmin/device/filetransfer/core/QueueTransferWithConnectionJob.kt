/*
 * Waits up to one second for the batch response, then starts an item.
 */
package com.garmin.device.filetransfer.core

import kotlinx.coroutines.withTimeout

internal suspend fun CoreTransferManager.queueTransferWithConnectionJob() {
    withTimeout(1000L) { awaitBatchDeferred() }
    startItem(null, false, null)
}
