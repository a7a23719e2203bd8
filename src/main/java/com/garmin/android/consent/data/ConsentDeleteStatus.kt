package com.garmin.android.consent.data

/**
 * The state of a request to delete the data that a revoked consent covered.
 */
enum class ConsentDeleteStatus(val value: String) {
    NOT_APPLICABLE("NOT_APPLICABLE"),
    NOT_CONFIRMED("NOT_CONFIRMED"),
    CONFIRMED("CONFIRMED"),
    IN_PROGRESS("IN_PROGRESS"),
    PASSWORD_CHECK_FAILED("PASSWORD_CHECK_FAILED"),
    LOCATION_CHANGED("LOCATION_CHANGED");

    companion object {
        /** The constant whose [value] is [value], or null for a missing or unknown one. */
        @JvmStatic
        fun fromValue(value: String?): ConsentDeleteStatus? = entries.firstOrNull { it.value == value }
    }
}
