package com.garmin.device.filetransfer.gc.upload

/**
 * Interface that must be implemented in order to receive notification of
 * upload events.
 */
interface ConnectUploadCallback {
    /**
     * Called when an upload has finished.
     */
    fun onUploadFinished()

    /**
     * Called to get the files that are still pending.
     */
    fun getPendingFiles(): Collection<String>
}
