/*
 * Exposes DiscoveryManager's logger so discovery checks log through the same logger.
 */
package com.garmin.device.discovery

import org.slf4j.Logger

object ActiveDiscoveryCheck {
    val logger: Logger = DiscoveryManager.logger
}
