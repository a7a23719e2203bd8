package com.garmin.android.apps.golf.v3.activity.scorecard

import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/**
 * The scorecard table's scoring-detail rows, each labelled in the left column, in the order
 * ScoringDetailColumns draws them for a hole.
 */
enum class ScoringDetailHeader(@StringRes val textRes: Int?) {
    FAIRWAY(R.string.golf_lbl_fairway),
    GREEN_IN_REGULATION(R.string.golf_detail_scorecard_gir),
    PUTTS(R.string.golf_lbl_putts),
    PENALTIES(R.string.golf_lbl_penalties),
    PACE_OF_PLAY(R.string.pace_of_play);

    companion object {
        /** A full scoring round's rows: fairway, GIR, putts and penalties. */
        val comprehensiveHeaders: List<ScoringDetailHeader> = listOf(FAIRWAY, GREEN_IN_REGULATION, PUTTS, PENALTIES)

        /** A beginner-scored round's rows: putts and pace of play. */
        val defaultHeaders: List<ScoringDetailHeader> = listOf(PUTTS, PACE_OF_PLAY)
    }
}
