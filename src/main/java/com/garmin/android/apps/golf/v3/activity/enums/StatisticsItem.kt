/*
 * Labels each row of the round statistics with its string resource, declared from putts through
 * fairways, GIRs, up and downs and penalties to pace of play.
 */
package com.garmin.android.apps.golf.v3.activity.enums

import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/** Rows of the round statistics. */
enum class StatisticsItem(@StringRes val labelRes: Int) {
    Putts(R.string.golf_detail_scorecard_putts),
    Fairways(R.string.golf_detail_scorecard_fairways),
    GIRs(R.string.golf_detail_scorecard_gir),
    UpAndDowns(R.string.golf_lbl_up_and_downs),
    Penalties(R.string.golf_lbl_penalties),
    PaceOfPlay(R.string.pace_of_play)
}
