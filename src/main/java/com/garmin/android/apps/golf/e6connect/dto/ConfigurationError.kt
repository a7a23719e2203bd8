/*
 * Describes a rejected host or port setting as readable text.
 */
package com.garmin.android.apps.golf.e6connect.dto

sealed class ConfigurationError {
    class InvalidHost(
        val reason: String
    ) : ConfigurationError()

    object InvalidPort : ConfigurationError()

    /**
     * The when is exhaustive over the sealed subclasses, so a new subclass must add a case here.
     */
    fun getErrorDescription(): String {
        return when (this) {
            is InvalidHost -> "Invalid host name: $reason"
            is InvalidPort -> "Invalid port number"
        }
    }
}
