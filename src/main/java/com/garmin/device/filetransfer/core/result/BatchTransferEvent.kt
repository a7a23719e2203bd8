package com.garmin.device.filetransfer.core.result

/**
 * State of a batch (a sync). SyncResultLogger branches on the ordinal: 0 starts a batch, 3 to 5
 * finish one.
 */
enum class BatchTransferEvent(val isFinal: Boolean, val isComplete: Boolean, val reportsTotals: Boolean) {
    STARTED(false, false, false),
    NO_ITEMS(true, true, false),
    REJECTED(true, false, false),
    SUCCESS(true, true, true),
    INTERRUPTED(true, false, true),
    FAILURE(true, true, true),
}
