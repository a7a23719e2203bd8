/*
 * Holds a ranked row with thru text and a required scorecardId, passing only the player name to
 * PlayerScoringData.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.content.Context
import com.garmin.android.apps.golf.GarminGolfApplication

data class RankThruScoringData(
    val profileId: Long,
    val profileImageUrl: String?,
    val playerName: String,
    val netScore: Int?,
    val scorecardId: Long,
    val ranking: String,
    val thruScore: String,
    override val context: Context = GarminGolfApplication.getAppContext()
) : PlayerScoringData(playerName) {
    /**
     * Par mirrors netScore.
     */
    override val par: Int?
        get() = netScore
}
