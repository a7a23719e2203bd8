package com.garmin.device.filetransfer.adhoc

import com.garmin.device.filetransfer.core.util.CoreTransferException

/**
 * Thrown when an ad-hoc transfer is cancelled.
 */
class AdHocCancelException(msg: String, cause: CoreTransferException?) : AdHocException(msg, cause)
