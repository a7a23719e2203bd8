package com.garmin.androiddynamicsettings.networklayer.util

/**
 * Callback pair; a failure always carries both a message and the cause.
 */
interface OperationResult<T> {
    fun onSuccess(value: T)
    fun onFailure(message: String, exception: Throwable)
}
