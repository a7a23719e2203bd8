package com.garmin.android.apps.golf.enums

/** The tag a player gives a driving range shot; value is the stored code. */
enum class SolriNoShotTagEnum(val value: Short) {
    UNMARKED(1),
    GOOD(2),
    BAD(3);

    companion object {
        @JvmStatic
        fun fromCode(code: Short): SolriNoShotTagEnum = entries.find { it.value == code } ?: UNMARKED

        @JvmStatic
        fun fromShotTag(shotTag: Short?): SolriNoShotTagEnum = shotTag?.let { fromCode(it) } ?: UNMARKED
    }
}
