package com.garmin.androiddynamicsettings.networklayer.util

/**
 * Callback pair; a failure carries the cause, and a message where there is one.
 */
interface OperationResult<T> {
    fun onSuccess(value: T)
    fun onFailure(error: String?, exception: Throwable)

    /**
     * A save found no difference to send.
     */
    fun onEmptyChange() {}
}
