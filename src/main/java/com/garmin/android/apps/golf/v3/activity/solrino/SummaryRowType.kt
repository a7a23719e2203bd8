package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/**
 * Summary rows under a shot table, with the row's label and the shorter label the sticky column
 * shows with large fonts. AVERAGE's label is the existing "Average" string; the other labels are
 * placeholders: no file states their value.
 */
enum class SummaryRowType(@StringRes val labelRes: Int, @StringRes val shortLabelRes: Int) {
    AVERAGE(R.string.golf_lbl_average, R.string.summary_row_average_short),
    CONSISTENCY(R.string.summary_row_consistency, R.string.summary_row_consistency_short)
}
