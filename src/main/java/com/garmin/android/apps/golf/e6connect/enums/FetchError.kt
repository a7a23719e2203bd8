/*
 * Failures when requesting data; NOT_CONNECTED shares its message text with SendShotError and
 * SetClubError.
 */
package com.garmin.android.apps.golf.e6connect.enums

enum class FetchError {

    FAILED_FETCHING_DATA,
    NOT_CONNECTED;

    val errorDescription: String
        get() {
            return when (this) {
                FAILED_FETCHING_DATA -> "Failed to fetch data"
                NOT_CONNECTED -> "Not connected to an E6 Connect simulator"
            }
        }
}
