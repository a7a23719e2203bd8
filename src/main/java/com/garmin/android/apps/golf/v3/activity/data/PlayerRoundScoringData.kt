/*
 * Holds one half of a player's round and derives totals from its hole list on demand. Each sum or
 * count walks holeScoringList, keeps only holes of the subtype that carries the field
 * (HoleScoringData or BeginnerHoleScoringData) and skips null values. The sums and flag counts
 * return null when no hole supplies the field, so callers can tell missing data from zero. The two
 * totalStrokes forms add par to beginner personal par, gated by either the global flag or a
 * caller-supplied flag.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.os.Parcelable

import com.garmin.fit.GolfFairwayType

import kotlinx.parcelize.Parcelize

/** Whether a beginner hole's personal par counts in the lazy totalStrokes; off until set. */
var isAnniversaryScorecardUiUpdateEnabled = false

/**
 * Represents the score of a player for one half of a round
 *
 * @property teeBox the name of the tee box used by the player for the entire round
 * @property holeScoringList the data of the holes played
 */
@Parcelize
data class PlayerRoundScoringData(
    val teeBox: String,
    val holeScoringList: List<AbstractHoleScoringData>,
) : Parcelable {

    /**
     * Computed once on first read, so this instance keeps the global flag's value from that moment
     * and toggling it later has no effect here. Holes with null par add 0.
     */
    val totalStrokes: Int by lazy {
        holeScoringList.sumOf { (it.holeStrokePar.par ?: 0) + (if (it is BeginnerHoleScoringData && isAnniversaryScorecardUiUpdateEnabled) it.personalPar else 0) }
    }

    /** Whether this half is scored the beginner way, i.e. its holes are beginner holes. */
    val isBeginnerScoring: Boolean
        get() = holeScoringList.any { it is BeginnerHoleScoringData }

    /**
     * Example: strokes 4, null and 5 give 9; if every stroke is null the result is null, not 0.
     */
    fun sumStrokes(): Int? {
        return holeScoringList
            .filter { it.holeStrokePar.stroke != null }
            .sumOf { it.holeStrokePar.stroke!! }
            .takeIf { holeScoringList.any { it.holeStrokePar.stroke != null } }
    }

    /**
     * Adds the penalties of HoleScoringData holes only, so beginner holes never contribute;
     * returns null when no such hole has penalties.
     */
    fun sumScores(): Int? {
        return holeScoringList
            .filter { it is HoleScoringData && it.penalties != null }
            .sumOf { if (it is HoleScoringData) it.penalties ?: 0 else 0 }
            .takeIf { holeScoringList.any { it is HoleScoringData && it.penalties != null } }
    }
    /**
     * Adds putts from both hole subtypes; returns null only when no hole of either subtype has
     * putts recorded.
     */
    fun sumHandicapScores(): Int? {
        return holeScoringList
            .filter {
                (it is BeginnerHoleScoringData && it.putts != null) ||
                (it is HoleScoringData && it.putts != null)
            }
            .sumOf {
                when (it) {
                    is BeginnerHoleScoringData -> it.putts ?: 0
                    is HoleScoringData -> it.putts ?: 0
                    else -> 0
                }
            }
            .takeIf {
                holeScoringList.any {
                    (it is BeginnerHoleScoringData && it.putts != null) ||
                    (it is HoleScoringData && it.putts != null)
                }
            }
    }

    /**
     * Adds typeScore from HoleScoringData holes; returns null when none is set.
     */
    fun sumBonuses(): Int? {
        return holeScoringList
            .filter { it is HoleScoringData && it.typeScore != null }
            .sumOf { if (it is HoleScoringData) it.typeScore ?: 0 else 0 }
            .takeIf { holeScoringList.any { it is HoleScoringData && it.typeScore != null } }
    }

    /**
     * Counts only IN_FAIRWAY holes, so the result never exceeds countFairwayTracked.
     */
    fun countFairwaysHit(): Int {
        return holeScoringList.count {
            if (it is HoleScoringData) {
                it.fairwayType == GolfFairwayType.IN_FAIRWAY
            } else {
                false
            }
        }
    }

    /**
     * Beginner holes and holes with any other fairway type count as untracked.
     */
    fun countFairwayTracked(): Int {
        return holeScoringList.count {
            if (it is HoleScoringData) {
                listOf(
                    GolfFairwayType.IN_FAIRWAY,
                    GolfFairwayType.MISSED_LEFT,
                    GolfFairwayType.MISSED_RIGHT,
                ).contains(it.fairwayType)
            } else {
                false
            }
        }
    }

    /**
     * Example: gir values true, false and null give 1; if no HoleScoringData hole has a non-null
     * gir, the result is null.
     */
    fun countFlaggedHoles(): Int? {
        val holesScoringWithGir =
            holeScoringList.filter {
                if (it is HoleScoringData) {
                    it.gir != null
                } else {
                    false
                }
            }

        return if (holesScoringWithGir.isEmpty()) {
            null
        } else {
            holesScoringWithGir.count {
                if (it is HoleScoringData) {
                    it.gir == true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Works like countFlaggedHoles, but over BeginnerHoleScoringData.paceGoalMet.
     */
    fun countBeginnerFlags(): Int? {
        val scoringData =
            holeScoringList.filter {
                if (it is BeginnerHoleScoringData) { it.paceGoalMet != null } else { false }
            }

        return if (scoringData.isEmpty()) {
            null
        } else {
            scoringData.count {
                if (it is BeginnerHoleScoringData) { it.paceGoalMet == true } else { false }
            }
        }
    }

    /**
     * Matches the lazy totalStrokes, but takes the flag on each call and recomputes every time, so
     * it follows the caller's current setting.
     */
    fun totalStrokes(isBeginnerScoreCalculationEnabled: Boolean): Int {
        return holeScoringList.sumOf {
            (it.holeStrokePar.par ?: 0) + (if (isBeginnerScoreCalculationEnabled && it is BeginnerHoleScoringData) it.personalPar else 0)
        }
    }
}
