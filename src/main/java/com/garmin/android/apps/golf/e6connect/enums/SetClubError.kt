/*
 * Failures when selecting a club, each turned into a user-facing message by errorDescription.
 */
package com.garmin.android.apps.golf.e6connect.enums

enum class SetClubError {
    FAILED_SETTING_CLUB,
    NOT_CONNECTED;

    val errorDescription: String
        get() {
            return when (this) {
                FAILED_SETTING_CLUB -> "Failed setting club"
                NOT_CONNECTED -> "Not connected to an E6 Connect simulator"
            }
        }
}
