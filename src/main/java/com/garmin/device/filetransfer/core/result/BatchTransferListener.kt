/*
 * Adds batch progress and batch event callbacks to FileTransferListener, both annotated for
 * main-thread delivery.
 */
package com.garmin.device.filetransfer.core.result

import androidx.annotation.MainThread

interface BatchTransferListener : FileTransferListener {

    @MainThread
    fun onProgress(progress: BatchProgress)

    @MainThread
    fun onEvent(details: BatchTransferEventDetails)
}
