package com.garmin.android.apps.golf.v3.activity

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/**
 * How much height the share card gives the player box against the title box (weight 1). The
 * weights are plain placeholders, not taken from any design.
 */
enum class ShareCardConfig(val weight: Float) {
    Equal(1f),
    Default(2f)
}

/**
 * The winner box of the share card: one winner gets the winner badge with its icon, a tie the tie
 * badge. The colours are plain placeholders from the app's palette.
 */
enum class WinnerHighlightConfig(
    @ColorRes val borderColorRes: Int,
    @ColorRes val iconColorRes: Int,
    val showIcon: Boolean,
    @StringRes val textRes: Int
) {
    OnlyOneWinner(R.color.yellow_50, R.color.black, true, R.string.golf_lbl_winner),
    Tie(R.color.gray_25_static, R.color.black, false, R.string.golf_activity_tie_lbl)
}
