package com.garmin.sync.gc.server

import com.garmin.sync.util.HttpTransferException

/**
 * Check firmware update exception.
 */
class CheckDeviceFirmwareUpdateException(
    val statusCode: Int?,
    cause: Throwable) : Exception(cause), HttpTransferException {

    override fun getResponseCode(): Int? {
        return statusCode
    }

    /**
     * Reports only the fixed endpoint path, never a full URL with a host.
     */
    override fun getUrl(): String {
        return "/device-service/softwareupdate/check"
    }
}
