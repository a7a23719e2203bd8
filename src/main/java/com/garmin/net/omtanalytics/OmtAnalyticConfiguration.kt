/*
 * Holds the upload and cache settings for analytics. By default validation failures do not throw
 * and Wi-Fi-only upload is off. Uploads default to every 30 minutes, with at most 10000 cached
 * events and 10 MiB of cache.
 */
package com.garmin.net.omtanalytics

data class OmtAnalyticConfiguration(
    val throwsExceptionWhenValidationFails: Boolean = false,
    val uploadWithWifiOnly: Boolean = false,
    val uploadFrequencyInMillis: Long = DEFAULT_UPLOAD_FREQUENCY_MILLIS,
    val maxNumberOfEventsToCache: Int = DEFAULT_MAX_NUMBER_OF_EVENTS_TO_CACHE,
    val maxCacheSizeInBytes: Long = DEFAULT_MAX_CACHE_SIZE_IN_BYTES
) {
    companion object {
        // 30 minutes
        private const val DEFAULT_UPLOAD_FREQUENCY_MILLIS = 1800000L
        private const val DEFAULT_MAX_NUMBER_OF_EVENTS_TO_CACHE = 10000
        // 10 MiB
        private const val DEFAULT_MAX_CACHE_SIZE_IN_BYTES = 10485760L
    }
}
