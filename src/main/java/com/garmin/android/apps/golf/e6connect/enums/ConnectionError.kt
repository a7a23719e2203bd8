/*
 * Connection-setup failures, each turned into a user-facing message by errorDescription.
 */
package com.garmin.android.apps.golf.e6connect.enums

enum class ConnectionError {

    CONNECTION_NOT_CONFIGURED,
    CONNECTION_ALREADY_EXISTS;

    /**
     * This is an exhaustive when with no else, so adding a constant requires adding its message
     * here.
     */
    val errorDescription: String
        get() {
            return when (this) {
                CONNECTION_NOT_CONFIGURED -> "Connection settings not configured"
                CONNECTION_ALREADY_EXISTS -> "Found an existing connection. Use the existing connection, or disconnect it before trying to reconnect."
            }
        }
}
