/*
 * Two-case result type in which Success holds data and Error holds an exception. Error's Nothing
 * type parameter lets it stand for a Result of any type.
 */
package com.garmin.auth.cmc.data.network

sealed class Result<out T> {
    data class Success<out T>(val data: T): Result<T>()
    data class Error(val exception: Exception): Result<Nothing>()
    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Error -> "Error[exception=$exception]"
    }
}
