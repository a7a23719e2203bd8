package com.garmin.android.apps.golf.network.common

/**
 * Sealed class representing the result of a network operation
 */
sealed class Result<out T> {
    /**
     * Success requires non-null data. Error is typed Nothing, so it fits any Result<T>.
     */
    data class Success<out R : Any>(val data: R):Result<R>()
    data class Error(val exception: Exception, val responseCode:Int?): Result<Nothing>()
}
