/*
 * Why a connection ended or is on hold; description gives one readable sentence per reason, and
 * WAITING alone describes a state still pending.
 */
package com.garmin.android.apps.golf.e6connect.enums

enum class DisconnectReason {

    CANCELLED,
    FAILED,
    WAITING;

    val description: String
        get() {
            return when (this) {
                CANCELLED -> "The connection has been cancelled"
                FAILED -> "The connection has disconnected or encountered an error"
                WAITING -> "The connection is waiting for a network path change"
            }
        }
}
