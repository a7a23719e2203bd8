package com.garmin.device.filetransfer

/**
 * Listener for handler events; every method must be implemented, since none has a default body.
 */
interface FileTransferHandlerCallback {
    fun onReady()
    fun onFlagsUpdated(event: FlagsUpdateEvent)
    fun onFilesListed(files: ArrayList<FileInfo>)
    fun onResourceUpdated(event: ResourceUpdateEvent)

    /**
     * A hint that the list of transfers has changed.
     */
    fun onTransfersChanged()
}
