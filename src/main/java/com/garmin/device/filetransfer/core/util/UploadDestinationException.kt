/*
 * An upload failure that carries the HTTP response code and URL. The reason defaults to
 * DESTINATION_FAILED, and shouldRetry and isContentRejected both default to false.
 */
package com.garmin.device.filetransfer.core.util

import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.sync.util.HttpTransferException

class UploadDestinationException(
    cause: Exception? = null,
    detail: String? = null,
    override val responseCode: Int? = null,
    override val url: String? = null,
    reason: CoreTransferFailure = CoreTransferFailure.DESTINATION_FAILED,
    val shouldRetry: Boolean = false,
    val isContentRejected: Boolean = false,
) : CoreTransferException(reason, detail, cause), HttpTransferException
