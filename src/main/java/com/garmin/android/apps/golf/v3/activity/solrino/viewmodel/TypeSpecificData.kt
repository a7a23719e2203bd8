/*
 * Derives the shot table's label resources and display rules from one type string. The exact,
 * case-sensitive value "PUTTING" selects putter and putt wording, and any other string selects
 * club and shot wording. All label ids are fixed once in the init block. The two methods apply the
 * same switch to header titles and to which stats are shown.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.viewmodel

import androidx.annotation.StringRes
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.v3.activity.solrino.HeaderType

data class TypeSpecificData(val type: String) {
        @field:StringRes
        val clubTypeTitleRes: Int
        @field:StringRes
        val clubsTitleRes: Int
        @field:StringRes
        val shotCountSingularRes: Int
        @field:StringRes
        val shotCountPluralRes: Int
        @field:StringRes
        val editTitleRes: Int
        @field:StringRes
        val changeAlertTitleRes: Int
        @field:StringRes
        val changeAlertMessageRes: Int
        @field:StringRes
        val changeAlertDescriptionRes: Int

        /**
         * These ids are declared in the class body, so the data class's equals, hashCode and copy
         * use only type. A copy recomputes every id from that type.
         */
        init {
            val isPutting = type == "PUTTING"
            if (!isPutting) {
                HeaderType.Companion
            }

            clubTypeTitleRes =
                if (isPutting) com.garmin.android.apps.golf.R.string.club_type_putter else com.garmin.android.apps.golf.R.string.golf_lbl_club
            clubsTitleRes =
                if (isPutting) com.garmin.android.apps.golf.R.string.putters else com.garmin.android.apps.golf.R.string.golf_lbl_clubs
            shotCountSingularRes =
                if (isPutting) com.garmin.android.apps.golf.R.string.golf_lbl_put_1 else com.garmin.android.apps.golf.R.string.golf_title_shot_list_card_singular
            shotCountPluralRes =
                if (isPutting) com.garmin.android.apps.golf.R.string.golf_lbl_putts_x else com.garmin.android.apps.golf.R.string.golf_title_shot_list_card_plural
            editTitleRes =
                if (isPutting) com.garmin.android.apps.golf.R.string.golf_edit_putter else com.garmin.android.apps.golf.R.string.golf_lbl_edit_club
            changeAlertTitleRes =
                if (isPutting) com.garmin.android.apps.golf.R.string.golf_alert_title_change_putter else com.garmin.android.apps.golf.R.string.golf_title_change_club
            changeAlertMessageRes =
                if (isPutting) com.garmin.android.apps.golf.R.string.golf_alert_msg_change_putter_for_putt else com.garmin.android.apps.golf.R.string.golf_alert_msg_change_club_for_shot
            changeAlertDescriptionRes =
                if (isPutting) com.garmin.android.apps.golf.R.string.golf_alert_msg_change_putter_for_putts else com.garmin.android.apps.golf.R.string.golf_desc_change_club_by_club_selection
        }

        /**
         * Under putting, the backstroke and forward stroke time targets get putting-specific
         * titles. Every other header, and these two outside putting, use the header's own title,
         * and a null header gives null.
         */
        fun resolveHeaderTitle(headerType: HeaderType?): Int? = when (headerType) {
            HeaderType.BACKSTROKE_TIME_TARGET -> if (type == "PUTTING") com.garmin.android.apps.golf.R.string.golf_target_back_stroke_time else headerType?.titleRes
            HeaderType.FORWARD_STROKE_TIME_TARGET -> if (type == "PUTTING") com.garmin.android.apps.golf.R.string.golf_target_forward_stroke_time else headerType?.titleRes
            else -> headerType?.titleRes
        }

        /**
         * Swing stats are hidden for putting, and putting stats are shown only for putting. Any
         * other stat, including null, stays visible.
         */
        fun isStatVisible(stat: SolriNoStat?): Boolean = when (stat) {
            SolriNoStat.TOTAL_DISTANCE, SolriNoStat.SWING_ONLY_STAT -> type != "PUTTING"
            SolriNoStat.TOTAL_DISTANCE_PUTTING, SolriNoStat.PUTTING_ONLY_STAT -> type == "PUTTING"
            else -> true
        }
    }
