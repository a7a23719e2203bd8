package com.garmin.device.filetransfer.adhoc

import com.garmin.device.filetransfer.core.util.CoreTransferException

/**
 * Thrown when the remote device disconnects during an ad-hoc transfer.
 */
class AdHocDeviceDisconnectException(msg: String, cause: CoreTransferException?) : AdHocException(msg, cause)
