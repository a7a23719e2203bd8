package com.garmin.android.partner.datasharing.networking.data

import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/**
 * A kind of data that a partner app may be given, as the partner service names it; [category] is
 * the label of its switch on the consent screens (the entry's name).
 */
enum class ConsumerCapability(val value: String, @StringRes val category: Int) {
    CONNECTED_APPS("CONNECTED_APPS", R.string.connected_apps),
    HistoricalDataExport("HISTORICAL_DATA_EXPORT", R.string.historical_data_export);

    companion object {
        /** The capability the service names [value], or null for one this app does not know. */
        @JvmStatic
        fun fromValue(value: String): ConsumerCapability? = entries.firstOrNull { it.value == value }
    }
}
