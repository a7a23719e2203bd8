package com.garmin.android.apps.golf.network.common

/**
 * Sealed class used to track request status with the ability to include a result on completion
 */
sealed class Request<T> {
    data class Complete<T>(val result:T):Request<T>()
    /**
     * cachedResult lets callers show an earlier result while loading; it is null when there is
     * none.
     */
    data class InProgress<T>(val cachedResult:T? = null):Request<T>()
}
