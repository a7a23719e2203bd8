package com.garmin.device.filetransfer.core

internal suspend fun CoreTransferManager.awaitBatchDeferred() {
    // Suspends until batchDeferred completes, and rethrows its exception if it failed.
    batchDeferred.await()
}
