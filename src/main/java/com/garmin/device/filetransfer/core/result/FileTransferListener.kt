package com.garmin.device.filetransfer.core.result

import androidx.annotation.MainThread

/**
 * Interface to listen to events for files being transferred.
 *
 * All callbacks will be called on the main thread.
 */
interface FileTransferListener {

    /**
     * Called when the status of a file transfer changes.
     *
     * @param details containing information about this event.
     */
    @MainThread
    fun onFileTransferEvent(details: FileTransferEventDetails)

    /**
     * Called when a running transfer progresses in relation
     * to number of bytes that have been transferred for a transfer item
     *
     * @param details containing information about this event.
     */
    @MainThread
    fun onFileTransferProgress(fileTransferEventDetails: FileTransferProgress)
}
