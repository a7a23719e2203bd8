package com.garmin.device.discovery.filter.rules

/** Outcome of one discovery filter rule for a device: accepted, rejected, or not decided by the rule. */
enum class FilterMatch {
    ACCEPT,
    REJECT,
    NOT_MATCH,
}
