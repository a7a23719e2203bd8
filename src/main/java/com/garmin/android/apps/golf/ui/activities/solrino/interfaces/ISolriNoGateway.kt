package com.garmin.android.apps.golf.ui.activities.solrino.interfaces

import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.util.Units.SpeedUnit

interface ISolriNoGateway {
    fun getShotCount(clubType: Long?): Int
    fun setSelectedStat(stat: SolriNoStat)

    /**
     * Distance and speed units may be null; the preferred length unit cannot be null.
     */
    val distanceUnit: LengthUnit?
    val speedUnit: SpeedUnit?
    fun getPreferredLengthUnit(): LengthUnit
    fun removeStat(stat: SolriNoStat)
}
