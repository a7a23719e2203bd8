package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.ui.activities.solrino.interfaces.ISolriNoStats

/**
 * The columns of the session summary shot table. [key] is the stat a metric column shows (null
 * for the shot, club, text and icon columns, and for the target distance, which the table fills
 * from the shot's target itself). [enabled] columns can be chosen in the column edit list; they
 * are stored by name (Gson) in the session summary preferences.
 * Only the columns that the table code names are declared here.
 */
enum class HeaderType(
    val key: SolriNoStat?,
    @StringRes val titleRes: Int?,
    val unitType: ISolriNoStats.UnitType?,
    val enabled: Boolean,
) {
    SHOT(null, R.string.golf_lbl_shot_column_header, null, false),
    CLUB(null, R.string.golf_lbl_club, null, true),
    NICKNAME(null, R.string.golf_lbl_nickname, null, true),
    BRAND_MODEL(null, R.string.golf_brand_model_title, null, true),
    NOTE(null, R.string.lbl_notes, null, true),
    VIDEO(null, R.string.golf_title_swing_video, null, true),
    RATING(null, R.string.golf_lbl_rated, null, true),
    DISTANCE_TARGET(null, R.string.golf_lbl_target_distance_header, null, true),
    CARRY_DISTANCE(SolriNoStat.CARRY_DISTANCE, R.string.golf_lbl_carry_distance, ISolriNoStats.UnitType.DISTANCE, true),
    SWING_TEMPO(SolriNoStat.SWING_TEMPO, R.string.golf_lbl_swing_tempo, null, true),
    BACKSTROKE_TIME(SolriNoStat.BACK_SWING_TIME, R.string.golf_back_stroke_time, ISolriNoStats.UnitType.TIME, true),
    BACKSTROKE_TIME_TARGET(SolriNoStat.TARGET_BACKSWING_TIME, R.string.golf_target_back_stroke_time, ISolriNoStats.UnitType.TIME, true),
    BACKSTROKE_RATIO_ICON(null, null, null, false),
    FORWARD_STROKE_TIME(SolriNoStat.DOWN_SWING_TIME, R.string.forward_stroke_time, ISolriNoStats.UnitType.TIME, true),
    FORWARD_STROKE_TIME_TARGET(SolriNoStat.TARGET_DOWNSWING_TIME, R.string.golf_target_forward_stroke_time, ISolriNoStats.UnitType.TIME, true),
    FORWARD_RATIO_ICON(null, null, null, false),
    NONE(null, null, null, false);

    companion object {
        /** Every column that can be chosen in the column edit list, in declaration order. */
        val allTypes: List<HeaderType> = entries.filter { it.enabled }
    }
}
