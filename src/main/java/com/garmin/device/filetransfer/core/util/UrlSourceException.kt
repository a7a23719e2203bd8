/*
 * A download-source failure that is always SOURCE_FAILED. The responseCode and url default to
 * those of an HttpTransferException cause, so wrapping one with code 404 reports 404; otherwise
 * both are null.
 */
package com.garmin.device.filetransfer.core.util

import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.sync.util.HttpTransferException

class UrlSourceException(
    cause: Exception? = null,
    detail: String? = null,
    override val responseCode: Int? = (cause as? HttpTransferException)?.responseCode,
    override val url: String? = (cause as? HttpTransferException)?.url,
) : CoreTransferException(CoreTransferFailure.SOURCE_FAILED, detail, cause), HttpTransferException
