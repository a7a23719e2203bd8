package com.garmin.android.partner.datasharing.networking.data

/**
 * A kind of data that a partner app may be given, as the partner service names it.
 */
enum class ConsumerCapability(val value: String) {
    CONNECTED_APPS("CONNECTED_APPS"),
    HistoricalDataExport("HISTORICAL_DATA_EXPORT");

    companion object {
        /** The capability the service names [value], or null for one this app does not know. */
        @JvmStatic
        fun fromValue(value: String): ConsumerCapability? = entries.firstOrNull { it.value == value }
    }
}
