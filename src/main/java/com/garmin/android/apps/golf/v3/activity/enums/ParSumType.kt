package com.garmin.android.apps.golf.v3.activity.enums

import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/** Which par sum a scorecard column shows: front nine, back nine or the whole round. */
enum class ParSumType(@StringRes val labelRes: Int) {
    OUT(R.string.golf_scorecards_out),
    IN(R.string.golf_scorecards_in),
    TOTAL(R.string.golf_detail_scorecard_totals)
}
