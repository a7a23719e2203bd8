/*
 * Models a screen's load state as idle, loading, a success carrying data, or error; isIdleOrError
 * is true only for Idle and Error.
 */
package com.garmin.android.apps.golf.util

sealed class UiState<out T> {
    data object Idle : UiState<Nothing>()
    data object Loading : UiState<Nothing>()
    data class Success<out T>(val data: T) : UiState<T>()
    data object Error : UiState<Nothing>()

    val isIdleOrError: Boolean
        get() = when (this) {
            Idle, Error -> true
            Loading, is Success<*> -> false
        }
}
