/*
 * Argument-free callbacks; LegacySyncReceiver calls the upload and download ones on each event.
 */
package com.garmin.device.filetransfer.legacy.result

@Deprecated(message = "Legacy listener")
interface LegacyFileTransferListener {
    fun onTransferEvent()
    fun onUploadEvent()
    fun onDownloadEvent()
}
