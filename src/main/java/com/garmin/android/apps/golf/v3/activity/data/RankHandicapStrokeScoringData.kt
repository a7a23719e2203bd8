/*
 * Holds a ranked row with handicap, net and gross strokes; profileId defaults to -1 and context
 * may be null, unlike the sibling row types.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.content.Context
import com.garmin.android.apps.golf.GarminGolfApplication

data class RankHandicapStrokeScoringData(
    val profileId: Long = -1,
    val profileImageUrl: String?,
    val playerName: String,
    val netScore: Int?,
    val scorecardId: Long? = null,
    val ranking: String,
    val handicap: Int,
    val netStroke: Int,
    val stroke: Int,
    override val context: Context? = GarminGolfApplication.getAppContext()
) : PlayerScoringData(playerName) {
    /**
     * Par is netScore, so it is null whenever netScore is.
     */
    override val par: Int?
        get() = netScore
}
