package com.garmin.android.apps.golf.enums

import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/**
 * The driving range data sources a practice session can be played on: the range id stored on the
 * session, the title and description shown in the range picker and on the session screens, and the
 * resource naming the range's 3D map asset (a placeholder asset in this app: engine data).
 */
enum class SolriNoDataSource(
    val rangeId: Long,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    val mapFileNameRes: Int
) {
    GARMIN(0L, R.string.golf_lbl_driving_range_title, R.string.golf_lbl_driving_range_feature_description, R.string.golf_driving_range_map_file_name);

    companion object {
        /** The range id a session without one is played on (SolriNoActivity's default course id). */
        const val DEFAULT_ID = 0L // GARMIN.rangeId

        /** No range (SolriNoSettingsActivity's default range id). */
        const val NONE = -1L

        /** By range id; an unknown id gives the default range. */
        @JvmStatic
        fun fromId(id: Long): SolriNoDataSource = entries.find { it.rangeId == id } ?: GARMIN

        /** The source a session started at [startTime] (epoch ms) was recorded with. */
        @JvmStatic
        fun fromActivityStartTime(startTime: Long): SolriNoDataSource = GARMIN
    }
}
