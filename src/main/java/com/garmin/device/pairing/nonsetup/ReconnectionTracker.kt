package com.garmin.device.pairing.nonsetup

import java.util.concurrent.ConcurrentHashMap

/**
 * Shared by all strategy instances. A concurrent map makes the check-and-set in completeHandshake
 * atomic per MAC across threads.
 */
object ReconnectionTracker {
  // Whether the reconnect has completed, keyed by MAC address
  @JvmField
  val reconnectStatusByMac = ConcurrentHashMap<String, Boolean>()
}
