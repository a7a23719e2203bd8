package com.garmin.device.filetransfer.core

internal suspend fun CoreTransferManager.awaitBatchDeferred() {
    // Suspends until responseWaiter completes, and rethrows its exception if it failed.
    responseWaiter.await()
}
