package com.garmin.android.consent.data

/**
 * Whether the service enforces a consent.
 */
enum class ConsentEnforcementState(val value: String) {
    NONE("NONE");

    companion object {
        /** The constant whose [value] is [value], or null for a missing or unknown one. */
        @JvmStatic
        fun fromValue(value: String?): ConsentEnforcementState? = entries.firstOrNull { it.value == value }
    }
}
