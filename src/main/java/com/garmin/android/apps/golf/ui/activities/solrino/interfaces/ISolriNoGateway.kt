package com.garmin.android.apps.golf.ui.activities.solrino.interfaces

import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.util.Units.SpeedUnit

interface ISolriNoGateway {
    /** The club type of the player's club [clubId]; -1 when it is not one of the player's clubs. */
    fun getClubTypeId(clubId: Long?): Int
    fun setSelectedStat(stat: SolriNoStat)

    val distanceUnit: LengthUnit
    val speedUnit: SpeedUnit
    fun getPreferredLengthUnit(): LengthUnit
    fun removeStat(stat: SolriNoStat)
}
