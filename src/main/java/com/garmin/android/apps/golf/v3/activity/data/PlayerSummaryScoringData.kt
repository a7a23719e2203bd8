/*
 * Carries one player's round summary, including per-hole scores keyed by nullable hole numbers,
 * for the PlayerScoringData base, which gets only the name.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.content.Context
import com.garmin.android.apps.golf.GarminGolfApplication

data class PlayerSummaryScoringData(
    val profileId: Long,
    val profileImageUrl: String? = null,
    val playerName: String,
    val netScore: Int?,
    val teeBox: String,
    val stroke: Int,
    val thruScore: String,
    val typeScore: Int,
    val holeScoreMap: Map<Int?, Int?>,
    val scorecard: PlayerScorecard? = null,
    override val context: Context = GarminGolfApplication.getAppContext()
) : PlayerScoringData(playerName) {
    /**
     * Exposes netScore as par, so par is null whenever netScore is.
     */
    override val par: Int?
        get() = netScore
}
