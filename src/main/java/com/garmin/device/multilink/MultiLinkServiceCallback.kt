package com.garmin.device.multilink

/**
 * Service-specific callback which will be invoked upon receipt of data or errors.
 */
interface MultiLinkServiceCallback {
    /** Receives data published from the server on the subscribed-to service. */
    fun onDataReceived(serviceId: Int, data: ByteArray)

    /** Receives an error status from the service. */
    fun onError(errorCode: Int)
}
