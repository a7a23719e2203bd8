/*
 * Converts displayName, or productDisplayName when that is empty, by joining hyphen or en-dash
 * parts with ", " and spaces with ". "; a null name gives "".
 */
package com.garmin.android.apps.golf.util

import com.garmin.device.pairing.devices.DeviceDTO

fun DeviceDTO.toContentDescription(): String {
    val displayName = if (displayName.isNullOrEmpty()) { productDisplayName } else { displayName }
    return displayName?.split("-", "–")?.joinToString(", ") {
        it.split(" ", limit = 6).joinToString(". ")
    } ?: ""
}
