/*
 * Rejects devices whose MAC address appears in the given collection and leaves all others
 * unmatched. As a data class, its equality and hash come from that collection.
 */
package com.garmin.device.discovery.filter.rules

import com.garmin.device.discovery.IDiscoveredDevice

data class ExcludedMacRule(private val excludedMacAddresses: Collection<String>) : FilterRule {
    override val minSecondsElapsed: Long
        get() = 0L

    private val isMatch: (IDiscoveredDevice) -> FilterMatch = { device ->
        if (excludedMacAddresses.contains(device.macAddress)) {
            FilterMatch.REJECT
        } else {
            FilterMatch.NOT_MATCH
        }
    }
}
