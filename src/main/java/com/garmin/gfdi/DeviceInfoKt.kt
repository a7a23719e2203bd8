@file:JvmName("DeviceInfoKt")

package com.garmin.gfdi

// True when configuration flag 90 is set and flag 5 is not.
val DeviceInfo.hasOnlyFlag90: Boolean
    get() = configurationFlags.contains(90) &&
        !configurationFlags.contains(5)
