package com.garmin.android.apps.golf.ui.fragments.scorecards

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/**
 * The lie of a scorecard shot. [key] is the lie as the scorecard service stores it (mixed case,
 * e.g. "TeeBox"), [clientKey] the name the 3D shot view reads, [textResId] the label, and
 * [iconResId] with [color] the chip shown for it; UNKNOWN has no chip. A lie a shot can take
 * since the first scorecards is [isLegacy].
 */
enum class LieType(
    val key: String,
    val clientKey: String,
    @StringRes val textResId: Int,
    @DrawableRes val iconResId: Int?,
    @ColorRes val color: Int?,
    val isLegacy: Boolean
) {
    TEE_BOX("TeeBox", "TEEBOX", R.string.golf_lbl_tee_box, R.drawable.ic_lie_type, R.color.lie_tee_box, true),
    FAIRWAY("Fairway", "FAIRWAY", R.string.golf_lbl_fairway, R.drawable.ic_lie_type, R.color.lie_fairway, true),
    ROUGH("Rough", "ROUGH", R.string.golf_lbl_rough, R.drawable.ic_lie_type, R.color.lie_rough, true),
    BUNKER("Bunker", "BUNKER", R.string.golf_bunker, R.drawable.ic_lie_type, R.color.lie_bunker, true),
    WASTE("Waste", "WASTE", R.string.golf_lbl_waste, R.drawable.ic_lie_type, R.color.lie_waste, false),
    GREEN("Green", "GREEN", R.string.golf_lbl_green, R.drawable.ic_lie_type, R.color.lie_green, true),
    UNKNOWN("Unknown", "UNKNOWN", R.string.lbl_unknown, null, null, true);

    companion object {

        /** The lie whose [key] is [value] (case ignored), UNKNOWN for null or any other text. */
        @JvmStatic
        fun fromValue(value: String?): LieType =
            entries.firstOrNull { it.key.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
