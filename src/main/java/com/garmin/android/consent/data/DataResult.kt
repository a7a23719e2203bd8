package com.garmin.android.consent.data

import java.io.IOException

/**
 * A sealed class for data layer requests.
 */
sealed class DataResult<out T> {
    /**
     * Successful call wrapper around the response from the call.
     */
    data class Success<out T : Any>(val data: T): DataResult<T>()

    /**
     * Unsuccessful call wrapper around the exception of the call.
     */
    data class Error(val exception: IOException): DataResult<Nothing>()

    /**
     * Exhaustive because the class is sealed, so a new subclass needs its own branch here.
     */
    override fun toString() = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Error -> "Error[exception=$exception]"
    }
}
