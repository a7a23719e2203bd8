/*
 * Runs the given transfer to completion, ignores its details, and returns false.
 */
package com.garmin.device.filetransfer.core.util

import com.garmin.device.filetransfer.core.result.BatchTransferEventDetails

suspend fun startPostSetupSync(transfer: suspend () -> BatchTransferEventDetails?): Boolean {
    transfer()
    return false
}
