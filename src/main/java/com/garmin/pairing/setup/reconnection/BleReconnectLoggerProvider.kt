/*
 * Creates the reconnect logger, tagged "DSETUP#BleReconnectTracker" through SetupHelper.formatTag
 * with no peripheral name.
 */
package com.garmin.pairing.setup.reconnection

import com.garmin.pairing.setup.delegate.SetupHelper
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal fun BleReconnectLoggerProvider(): Logger =
    LoggerFactory.getLogger(SetupHelper.formatTag(tag = "BleReconnectTracker", peripheralName = null))
