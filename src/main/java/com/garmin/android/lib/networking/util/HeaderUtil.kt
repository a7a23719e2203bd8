/*
 * Builds the device identification headers for a request, with the unit id always set and the
 * other two added only when given.
 */
package com.garmin.android.lib.networking.util

object HeaderUtil {
    @JvmStatic
    fun buildHeaders(
        unitId: Long,
        firmwareVersion: String?,
        partNumber: String?,
    ): HashMap<String, String> {
        // The capacity of 3 matches the most headers this map can hold.
        val headers = HashMap<String, String>(3)
        headers["X-Garmin-Unit-Id"] = unitId.toString()

        firmwareVersion?.let { headers["X-Garmin-Firmware-Version"] = it }
        partNumber?.let { headers["X-Garmin-SW-Part-Number"] = it }

        return headers
    }
}
