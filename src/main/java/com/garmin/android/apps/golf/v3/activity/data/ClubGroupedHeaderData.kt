/*
 * Header row data for a table section grouped by club, carrying the shared grouped-header fields
 * plus the club's nickname, model and shot colour.
 */
package com.garmin.android.apps.golf.v3.activity.data

import androidx.compose.ui.state.ToggleableState
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.ShotColor

/**
 * The nickname, model and colour are nullable, so a header can be built with only the shared
 * fields.
 */
data class ClubGroupedHeaderData(
        override val title: String,
        override val titleContentDescription: String?,
        override val key: Long?,
        override val shotCount: Int,
        override val onCheckboxClick: (Boolean, ToggleableState) -> Unit,
        val nickname: String?,
        val model: String?,
        val color: ShotColor?,
) : TableGroupedHeaderData
