/*
 * Describes one club for display: its names, shot count, colour, average carry distance data and
 * the distance unit in use.
 */
package com.garmin.android.apps.golf.v3.activity.data

import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.golf.util.Units.LengthUnit

/**
 * The id and type id are nullable, so this can also describe a club that has neither.
 */
data class SolriNoClubData(
    val id: Long?,
    val typeId: Int?,
    val clubName: String,
    val gearName: String,
    val nickname: String?,
    val typeAbbreviatedName: String,
    val nameUniqueSuffix: String,
    val shotCount: Int,
    val color: Color,
    val avgCarryDistData: AverageCarryDistanceClubData,
    val golfDistanceUnit: LengthUnit,
) {
    /**
     * Abbreviated type name followed by the unique name suffix.
     */
    val displayName: String
        get() = typeAbbreviatedName + nameUniqueSuffix
}
