package com.garmin.android.partner.datasharing.networking.data

/**
 * A request that came back with its result.
 */
data class Success<T>(override val result: T) : DataRequest<T>()
