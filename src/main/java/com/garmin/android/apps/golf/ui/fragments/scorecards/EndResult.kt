package com.garmin.android.apps.golf.ui.fragments.scorecards

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/**
 * Where a scorecard shot ended. [key] is the shot's auto shot type as the shot carries it
 * ("USED" for a shot in play, "OUT_OF_BOUNDS"; "SHOT_IN_THE_HOLE" is the client's own value,
 * saved as "USED"), [textResId] the label and [iconResId] the chip icon.
 */
enum class EndResult(
    val key: String,
    @StringRes val textResId: Int,
    @DrawableRes val iconResId: Int
) {
    IN_PLAY("USED", R.string.golf_end_result_in_play, R.drawable.ic_lie_type),
    IN_THE_HOLE("SHOT_IN_THE_HOLE", R.string.golf_end_result_in_the_hole, R.drawable.ic_lie_type),
    OUT_OF_BOUND("OUT_OF_BOUNDS", R.string.golf_end_result_out_of_bounds, R.drawable.ic_lie_type);

    companion object {

        /** The end result whose [key] is [autoShotType]; null for null or any other type. */
        @JvmStatic
        fun fromAutoShotType(autoShotType: String?): EndResult? = entries.firstOrNull { it.key == autoShotType }

        /** The end result whose [key] is [value]; IN_PLAY for null or any other text. */
        @JvmStatic
        fun fromString(value: String?): EndResult = fromAutoShotType(value) ?: IN_PLAY
    }
}
