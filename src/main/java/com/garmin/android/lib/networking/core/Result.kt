package com.garmin.android.lib.networking.core

/**
 * Contains the result of an operation, either [Success] or [Error]
 */
sealed class Result<out T> {
    /**
     * The result of a successful operation
     */
    data class Success<T>(
        val data: T,
        val responseCode: Int
    ) : Result<T>()

    /**
     * The result of an unsuccessful operation
     *
     * @property [exception] containing details of the problem encountered
     */
    data class Error(
        val exception: Exception,
        val responseCode: Int? = null,
        val errorResponse: String? = null,
        val retryAfter: Int? = null
    ) : Result<Nothing>()
}
