package com.garmin.device.filetransfer.core.agent

import com.garmin.gfdi.DeviceInfo

/**
 * A CustomConnectivityAgent is a [CustomAgent] with more lifecycle callbacks
 */
interface CustomConnectivityAgent: CustomAgent {
    /**
     * Called when communication link to device is established
     */
    fun onDeviceConnected(device: DeviceInfo)

    /**
     * Called when the device is removed
     */
    fun onDeviceRemoved2(device: DeviceInfo)

    /**
     * Called when the device becomes ready
     */
    fun onDeviceReady(device: DeviceInfo)

    /**
     * Called when the device disconnects
     */
    fun onDeviceDisconnected(device: DeviceInfo)
}
