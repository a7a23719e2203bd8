package com.garmin.android.apps.golf.v3.activity.data

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.golf.R

/**
 * A hole's score against its par, from best to worst: the label and colour of its bar in the
 * statistics chart and of the symbol around a stroke count.
 */
enum class HoleScoreType(@StringRes val label: Int, val color: Color) {
    EAGLE_OR_BETTER(R.string.golf_lbl_eagle_or_better, Color(0xFF1976D2)),
    BIRDIE(R.string.golf_lbl_birdie, Color(0xFF388E3C)),
    PAR(R.string.golf_lbl_par, Color(0xFF9E9E9E)),
    BOGEY(R.string.golf_lbl_bogey, Color(0xFFF57C00)),
    DOUBLE_BOGEY_OR_WORSE(R.string.golf_lbl_double_bogey_or_worse, Color(0xFFD32F2F))
}
