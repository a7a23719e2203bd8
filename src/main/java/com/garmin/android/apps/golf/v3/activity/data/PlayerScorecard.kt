package com.garmin.android.apps.golf.v3.activity.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Player's scores for a scorecard
 *
 * @property name the name of the player to display
 * @property isHostScorecard whether this scorecard belongs to the host
 * @property profileImageUrl the url of the profile image associated to the player
 * @property firstHalfData hole data for the first half of the round
 * @property secondHalfData hole data for the second half of the round
 */
@Parcelize
data class PlayerScorecard(
    val name: String,
    val isHostScorecard: Boolean,
    val profileImageUrl: String?,
    val firstHalfData: PlayerRoundScoringData,
    val secondHalfData: PlayerRoundScoringData?,
) : Parcelable {

    /**
     * Cached on first access. A missing second half adds 0.
     */
    val totalStrokes: Int by lazy {
        firstHalfData.totalStrokes + (secondHalfData?.totalStrokes ?: 0)
    }

    /**
     * Recomputed on each read. Null only when neither half has putts. A half without putts counts
     * as 0, so 14 and null give 14.
     */
    val totalHandicapScore: Int?
        get() {
            val firstHalfScore = firstHalfData.sumHandicapScores()
            val secondHalfScore = secondHalfData?.sumHandicapScores()

            return if (firstHalfScore == null && secondHalfScore == null) {
                null
            } else {
                (firstHalfScore ?: 0) + (secondHalfScore ?: 0)
            }
        }

    val totalTypeScore: Int?
        get() {
            val firstHalfScore = firstHalfData.sumBonuses()
            val secondHalfScore = secondHalfData?.sumBonuses()

            return if (firstHalfScore == null && secondHalfScore == null) {
                null
            } else {
                (firstHalfScore ?: 0) + (secondHalfScore ?: 0)
            }
        }

    /**
     * The table's left column labels the full scoring rows (fairway, GIR, putts, penalties) unless
     * the round is beginner-scored, the round-level flag ScoringDetailColumns follows.
     */
    val leftColumnShowComprehensive: Boolean
        get() = !firstHalfData.isBeginnerScoring

    /**
     * Applies the caller's flag to both halves instead of using the cached per-half totals.
     */
    fun totalStrokes(isBeginnerScoreCalculationEnabled: Boolean): Int {
        return firstHalfData.totalStrokes(isBeginnerScoreCalculationEnabled) +
            (secondHalfData?.totalStrokes(isBeginnerScoreCalculationEnabled) ?: 0)
    }
}
