package com.garmin.device.filetransfer.adhoc

import com.garmin.device.filetransfer.core.util.CoreTransferException

/**
 * Thrown if an ad-hoc transfer cannot be completed successfully.
 *
 * @param cause the underlying transfer error, if any
 */
open class AdHocException(msg: String, cause: CoreTransferException?) : Exception(msg, cause)
