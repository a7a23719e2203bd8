package com.garmin.device.filetransfer.core

import com.garmin.device.filetransfer.FileTransferHandler

/**
 * Gives access to the transfer configuration and the [FileTransferHandler] of a connection.
 */
interface AppHandlerDelegate {
    val configuration: CoreTransferConfiguration
    fun prepare()
    /**
     * The handler of the given connection id, or null when the connection has none.
     */
    fun getFileTransferHandler(connectionId: String): FileTransferHandler?
}
