package com.garmin.device.filetransfer.gc.device

/**
 * Delegate that lets the client control whether the transfer service is enabled.
 */
interface ConnectTransferServiceDelegate {
    /**
     * Provide whether this service should be enabled or not.
     */
    fun isServiceEnabled(): Boolean
}
