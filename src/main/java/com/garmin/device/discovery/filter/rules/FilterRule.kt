/*
 * Common contract for discovery filter rules, exposing only a minimum elapsed-seconds value.
 */
package com.garmin.device.discovery.filter.rules

interface FilterRule {
    val minSecondsElapsed: Long
}
