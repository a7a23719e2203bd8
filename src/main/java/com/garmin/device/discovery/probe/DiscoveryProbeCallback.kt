package com.garmin.device.discovery.probe

import com.garmin.device.discovery.DiscoveredDevice

/**
 * Receives probe outcomes; address identifies the probed device a result belongs to.
 */
interface DiscoveryProbeCallback {
    fun onProbeResult(address: String, result: String)
    fun onDeviceFound(device: DiscoveredDevice)
    fun onProbeError(error: String)
}
