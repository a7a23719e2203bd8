package com.garmin.device.discovery.filter

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import com.garmin.device.discovery.filter.rules.BasicAcceptRule
import com.garmin.device.discovery.filter.rules.FilterRule

/**
 * Container which defines criteria for successful device discovery.
 * Aggregates multiple filter rules which are evaluated against discovered bluetooth devices
 *
 * @property rules filter rules; at least one, each with a threshold between 0 and 30 seconds
 * @property nativeFilters native scan filters
 * @property scanMode scan mode used for discovery
 */
data class DiscoveryCriteria(
    val rules: List<FilterRule> = listOf(BasicAcceptRule.alwaysMatchRule()),
    val nativeFilters: List<ScanFilter> = listOf<ScanFilter>(),
    val scanMode: Int = ScanSettings.SCAN_MODE_LOW_LATENCY
) {
    /**
     * Construction throws IllegalArgumentException unless the rules are non-empty and every
     * minSecondsElapsed lies in 0..30 inclusive. The default single always-match rule satisfies
     * both checks.
     */
    init {
        require(rules.isNotEmpty()) { "Must supply at least one rule" }
        require(rules.all { it.minSecondsElapsed >= 0 }) { "All rules must have non-negative threshold seconds" }
        // A threshold of 30 passes, while 31 is rejected.
        require(rules.all { it.minSecondsElapsed <= 30 }) { "All rules must be active at 30 seconds" }
    }
}
