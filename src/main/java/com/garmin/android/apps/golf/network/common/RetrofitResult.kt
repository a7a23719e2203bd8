/*
 * Holds a call's outcome as either a typed value or an IOException, and both carry a status code.
 */
package com.garmin.android.apps.golf.network.common

import java.io.IOException

sealed class RetrofitResult<out T>(val statusCode: Int) {
    class Success<T>(val value: T, statusCode: Int) : RetrofitResult<T>(statusCode)
    /**
     * statusCode is -1 unless the caller passes one.
     */
    class Error(
        val exception: IOException,
        statusCode: Int = -1,
        val message: String? = null
    ) : RetrofitResult<Nothing>(statusCode)
}
