package com.garmin.device.filetransfer.adhoc

/** How soon an ad hoc file should reach its destination, soonest first. */
enum class AdHocLatency {
    IMMEDIATE,
    SOON_AS_POSSIBLE,
    WHEN_ALL_DATA_COLLECTED,
    OPPORTUNISTICALLY,
}
