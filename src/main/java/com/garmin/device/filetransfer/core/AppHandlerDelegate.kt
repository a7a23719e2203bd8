package com.garmin.device.filetransfer.core

import com.garmin.device.filetransfer.FileTransferHandler

/**
 * Gives access to the transfer configuration and the [FileTransferHandler] of a connection.
 */
interface AppHandlerDelegate {
    val configuration: CoreTransferConfiguration
    fun prepare()
    /**
     * Must return a non-null handler for the given connection id.
     */
    fun getFileTransferHandler(connectionId: String): FileTransferHandler
}
