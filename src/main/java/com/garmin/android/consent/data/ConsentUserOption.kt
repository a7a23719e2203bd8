package com.garmin.android.consent.data

/**
 * What the user chose for a consent.
 */
enum class ConsentUserOption(val value: String) {
    OPT_IN("OPT_IN"),
    OPT_OUT("OPT_OUT");

    companion object {
        /** The constant whose [value] is [value], or null for a missing or unknown one. */
        @JvmStatic
        fun fromValue(value: String?): ConsentUserOption? = entries.firstOrNull { it.value == value }
    }
}
