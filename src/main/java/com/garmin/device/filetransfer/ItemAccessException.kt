package com.garmin.device.filetransfer

import com.garmin.proto.generated.GDIFileAccess

/**
 * Indicates a failure to access a data item on the device.
 */
open class ItemAccessException(
    val itemAccessResult: GDIFileAccess.ItemAccessResult,
    message: String
) : FileTransferException(message, null)
