/*
 * Supplies a logger under a fixed name, not built through SetupHelper.formatTag.
 */
package com.garmin.pairing.setup.lite

import org.slf4j.Logger
import org.slf4j.LoggerFactory

public fun NonGfdiLoggerProvider(): Logger = LoggerFactory.getLogger("NonGfdiDeviceDelegate")
