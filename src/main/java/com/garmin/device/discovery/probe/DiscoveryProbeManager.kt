package com.garmin.device.discovery.probe

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Runs discovery probes of nearby devices (ProbeDevices probes them one after another on an
 * instance). Written from its callers: only the shared logger that UserPrefsLoggerProvider hands
 * out, named like the package's other loggers. The per-device probe callback that ProbeDevices
 * builds (DeviceProbeCallback) is not written: no file says what the manager does with a probe's
 * result, device or error.
 */
class DiscoveryProbeManager {
    companion object {
        val logger: Logger = LoggerFactory.getLogger("DISC#DiscoveryProbeManager")
    }
}
