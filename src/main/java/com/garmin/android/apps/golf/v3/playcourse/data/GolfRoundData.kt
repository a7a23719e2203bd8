/*
 * An immutable record of one round's ids, holes, score and display and sharing settings. Every
 * field has a default, so GolfRoundData() is a complete starting value.
 */
package com.garmin.android.apps.golf.v3.playcourse.data

import com.garmin.android.apps.golf.datastore.pref.MapDataStore
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingGreenContourOption
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingMapTypeOption
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.startActivity.enums.ShareScorecardOption
import com.garmin.fit.GolfRoundType

/**
 * Starts with no ids, no holes, score 0, hole 1 and map view; the two membership flags are
 * nullable but default to false, and map type and green contour default to MapDataStore's
 * last-used defaults.
 */
data class GolfRoundData(
    val scorecardId: Long? = null,
    val leaderboardId: Long? = null,
    val holes: List<HoleStat> = listOf(),
    val roundScore: Int = 0,
    val currentHoleNumber: Int = 1,
    val currentViewMode: HoleViewMode = HoleViewMode.Map,
    val hasBriviVanMembership: Boolean? = false,
    val hasSatelliteMembership: Boolean? = false,
    val chosenMapType: MapSettingMapTypeOption = MapDataStore.LAST_USED_MAP_TYPE_OPTION_DEFAULT,
    val chosenBriviVan: MapSettingGreenContourOption = MapDataStore.LAST_USED_GREEN_CONTOUR_OPTION_DEFAULT,
    val shareOption: ShareScorecardOption = ShareScorecardOption.AFTER,
    val includeToStats: Boolean = true,
    val roundType: GolfRoundType = GolfRoundType.ALL,
)
