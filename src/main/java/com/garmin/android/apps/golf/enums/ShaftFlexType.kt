package com.garmin.android.apps.golf.enums

import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/**
 * A club's shaft flex. A club stores it as flexTypeId, the constant's name; the declaration order is
 * the order of the flex picker.
 */
enum class ShaftFlexType(@StringRes val labelResId: Int) {
    REGULAR(R.string.golf_lbl_shaft_flex_regular),
    STIFF(R.string.golf_lbl_shaft_flex_stiff),
    EXTRA_STIFF(R.string.golf_lbl_shaft_flex_extra_stiff),
    SENIOR(R.string.golf_lbl_shaft_flex_senior),
    LADIES(R.string.golf_lbl_shaft_flex_ladies),
    STIFF_REGULAR(R.string.golf_lbl_shaft_flex_stiff_regular);

    companion object {
        /** The flex stored under [id], or null for null or an unknown name. */
        @JvmStatic
        fun fromId(id: String?): ShaftFlexType? = entries.firstOrNull { it.name == id }
    }
}
