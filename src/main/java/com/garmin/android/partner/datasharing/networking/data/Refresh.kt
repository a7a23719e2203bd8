package com.garmin.android.partner.datasharing.networking.data

/**
 * A request under way again, keeping the result it had before (null if none).
 */
data class Refresh<T>(override val result: T?) : DataRequest<T>()
