/*
 * Pairs each round kind with the drawable and string resources a round screen shows for it, read
 * as iconRes and labelRes from the chosen entry. Sim kinds carry the sim icon, the driving range
 * its own icon, and every other kind the golfer icon.
 */
package com.garmin.android.apps.golf.v3.activity.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/** Kind of activity a round screen shows: played, simulated, tournament, manual or upcoming. */
enum class ActivityRoundType(@DrawableRes val iconRes: Int, @StringRes val labelRes: Int) {
    GOLF_ROUND(R.drawable.ic_golfer, R.string.activity_type_golf_round),
    GOLF_TOURNAMENT(R.drawable.ic_golfer, R.string.golf_lbl_tournament),
    /**
     * GOLF_SIM_ROUND and SIM share both resources, as do the two sim tournament kinds, so only the
     * entry itself tells them apart.
     */
    GOLF_SIM_ROUND(R.drawable.icon_golf_sim_black, R.string.activity_type_sim_round),
    GOLF_SIM_TOURNAMENT(R.drawable.icon_golf_sim_black, R.string.golf_lbl_sim_tournament),
    SCORECARD(R.drawable.ic_golfer, R.string.golf_scorecard_title),
    MANUAL(R.drawable.ic_golfer, R.string.activity_type_manual),
    SIM(R.drawable.icon_golf_sim_black, R.string.activity_type_sim_round),
    SIM_TOURNAMENT(R.drawable.icon_golf_sim_black, R.string.golf_lbl_sim_tournament),
    TOURNAMENT(R.drawable.ic_golfer, R.string.golf_lbl_tournament),
    UPCOMING_MANUAL(R.drawable.ic_golfer, R.string.activity_type_manual),
    UPCOMING_TOURNAMENT(R.drawable.ic_golfer, R.string.golf_lbl_tournament),
    DRIVING_RANGE(R.drawable.icon_driving_range_black, R.string.golf_lbl_driving_range_title)
}
