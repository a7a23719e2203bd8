/*
 * Provides one shared SLF4J logger, tagged DISC#DiscoveryManager, for discovery code.
 */
package com.garmin.device.discovery

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object DiscoveryManager {
    @JvmField
    val logger: Logger = LoggerFactory.getLogger("DISC#DiscoveryManager")
}
