package com.garmin.device.discovery.probe

import com.garmin.device.discovery.DiscoveredDevice

/**
 * Receives probe outcomes; address identifies the probed device a result belongs to.
 * onDeviceFound gets null when the probe succeeded but no device could be built from it.
 */
interface DiscoveryProbeCallback {
    fun onProbeResult(address: String, result: String)
    fun onDeviceFound(device: DiscoveredDevice?)
    fun onProbeError(error: String)
}
