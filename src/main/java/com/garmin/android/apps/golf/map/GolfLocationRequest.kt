package com.garmin.android.apps.golf.map

/**
 * The defaults give one update every 1000 ms at high accuracy. An interval of -1 keeps the
 * platform default.
 */
data class GolfLocationRequest(
    val requestIntervalInMillis: Long = DEFAULT_REQUEST_INTERVAL_IN_MILLIS,
    // 0 requests high accuracy, 1 requests an approximate location.
    val locationRequestAccuracy: Int = 0,
    /**
     * The minimum distance between location updates.
     */
    val smallestDisplacement: Float? = null
) {
    companion object {
        // constants
        private const val DEFAULT_REQUEST_INTERVAL_IN_MILLIS = 1000L
    }
}
