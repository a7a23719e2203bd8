/*
 * Works out per-hole golf results on a scorecard: handicap strokes per hole, net scores, a
 * per-hole type score picked by the scorecard's scoring type, and the round totals.
 * applyCourseParScoring turns the first course snapshot's par string into a list of pars and
 * passes it to applyScorecardScores. That function rotates host and guest holes with rotateHoles
 * and gathers each hole's scores into ScoringHoleData rows, with the host at index 0. It also
 * builds a map keyed by (player index, hole number) from distributeHandicapStrokes, which
 * getHandicapStrokes reads. Results go back into the supplied HoleScoresData list or into the hole
 * DTOs, which the rotated arrays share.
 */
package com.garmin.android.apps.golf.util.scoring

import com.garmin.android.apps.golf.dto.gcs.CourseSnapshotItemDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardHoleDTO
import com.garmin.android.apps.golf.v3.activity.data.HoleScoresData
import com.garmin.fit.GolfScoringType

/**
 * Rotates holes so that those >= startingHole come first, followed by earlier holes (wrap-around).
 * A missing startingHole or hole number counts as 1.
 */
fun rotateHoles(
    holes: Array<out ScorecardHoleDTO>,
    startingHole: Int?
): Array<ScorecardHoleDTO> {
    val start = startingHole ?: 1
    val beforeStart = ArrayList<ScorecardHoleDTO>()
    val fromStart = ArrayList<ScorecardHoleDTO>()
    holes.forEach { hole ->
        val holeNum = hole.number?.toInt() ?: 1
        // Each group keeps its input order, so with startingHole 10 and holes 1..18 the result is
        // 10..18 followed by 1..9.
        if (holeNum >= start) fromStart.add(hole) else beforeStart.add(hole)
    }
    // The lists hold the same hole objects as the input array, so callers that write to the
    // returned holes change the scorecard's own holes.
    return (fromStart + beforeStart).toTypedArray()
}

/**
 * Spreads the player's course handicap over the holes by hole handicap ranking.
 */
fun distributeHandicapStrokes(
    holes: Array<ScorecardHoleDTO>,
    handicapData: HandicapData?
): LinkedHashMap<Short?, Int?> {
    return holes.map { hole ->
        val holeNumber = hole.number
        if (holeNumber != null && handicapData != null) {
            // Rankings are read by hole number minus one, so hole 1 uses index 0.
            var holeRank = handicapData.holeHandicapRankings[holeNumber - 1].toInt()
            if (handicapData.isNinePlusNine) {
                // Two nine-hole rankings are merged into one 1..18 order: front-nine holes take
                // odd ranks and back-nine holes take even ranks, so a back-nine rank of 3 becomes
                // 6.
                holeRank = if (holeNumber < 10) holeRank * 2 - 1 else holeRank * 2

            }
            val holeCount = holes.size
            val playerCourseHandicap = handicapData.playerCourseHandicap
            // For a zero or negative handicap the ranking is reversed, so with 18 holes rank 18
            // becomes 1 and the easiest holes are adjusted first.
            if (playerCourseHandicap <= 0) holeRank = holeCount + 1 - holeRank
            // A rank of 0 gives no strokes, which also keeps the division below from dividing by
            // zero.
            val strokes = if (holeRank != 0) {
                val amt = playerCourseHandicap / holeCount
                val remainder = Math.abs(playerCourseHandicap % holeCount)
                // The remainder goes one stroke each to ranks 1..remainder. Example: a handicap of
                // 22 over 18 holes gives amt 1 and remainder 4, so ranks 1 to 4 get 2 strokes and
                // the rest get 1. A handicap of -3 gives amt 0 and remainder 3, so the reversed
                // ranks 1 to 3 get -1.
                if (remainder / holeRank >= 1) {
                    amt + if (playerCourseHandicap > 0) 1 else -1
                } else {
                    amt
                }
            } else {
                0
            }
            holeNumber to strokes
        } else {
            // Holes without a number, or a call without handicap data, map to null. Lookups later
            // treat null as zero strokes.
            hole.number to null
        }
    }.toMap(LinkedHashMap(maxOf(16, holes.size)))
}

/**
 * Sets the per-hole type scores and the round's stroke and type-score totals. Scoring runs only
 * when useStrokeCounting is true.
 */
fun applyScorecardScores(scorecard: ScorecardDetailDTO, holePars: ArrayList<Int>?, isNineHole: Boolean, scorecardHoleScores: List<HoleScoresData>?) {
    // A null flag counts as false: the totals are then summed from the existing hole values and
    // nothing is rescored.
    if (scorecard.useStrokeCounting != true) {
        scorecard.strokes = scorecard.holes?.mapNotNull { it.strokes }?.sum()
        scorecard.typeScore = scorecard.holes?.mapNotNull { it.typeScore }?.sum()
        return
    }

    // courseHandicapStr holds each hole's handicap ranking, separated by commas; each must parse as
    // an integer, or toInt throws NumberFormatException.
    val courseHandicaps = scorecard.courseHandicapStr?.split(",")?.map { it.trim().toInt() }
    
    // Rotate host holes based on startingHole
    val hostHoles = scorecard.holes?.let { rotateHoles(it, scorecard.startingHole) }
    
    // Rotate guest holes based on startingHole
    val guestHolesPerPlayer = scorecard.guestRounds
        ?.map { rotateHoles(it.holes ?: emptyArray(), scorecard.startingHole) }
        .orEmpty()

    // Counts holes across host and guests that have strokes but no type score yet. It is null when
    // the scorecard has no holes.
    val holesNotScored = hostHoles
        ?.let { it.filter { it.strokes != null && it.typeScore == null }.size + guestHolesPerPlayer.sumOf { it.filter { it.strokes != null && it.typeScore == null }.size }  }

    // A null count also passes this check, so scoring still runs when the host holes are missing.
    if (holesNotScored != 0 || scorecardHoleScores != null) {
        // When HoleScoresData is supplied it is the only source, and each player entry carries
        // only strokes. Otherwise each row holds the host's hole first, then each guest's hole
        // with the same number.
        val holeScores = scorecardHoleScores?.map { hole ->
            ScoringHoleData(
                hole.holeNumber,
                hole.playerScoresList.map { strokeScore ->
                    ScoringPlayerData(strokeScore.strokeScore?.toInt(), null, null)
                } as ArrayList<ScoringPlayerData>
            )
        } as ArrayList<ScoringHoleData>?
            ?: hostHoles?.let {
                it.map { hole ->
                    val holeScores = ArrayList<ScoringPlayerData>(
                        listOf(
                            ScoringPlayerData(
                                hole.strokes?.toInt(),
                                hole.handicapScore?.toInt(),
                                hole.typeScore?.toInt()
                            )
                        ) + guestHolesPerPlayer.map { guestRound ->
                            guestRound.find { it.number == hole.number }?.let { guestHole ->
                                ScoringPlayerData(
                                    guestHole.strokes?.toInt(),
                                    guestHole.handicapScore?.toInt(),
                                    guestHole.typeScore?.toInt()
                                )
                            } ?: ScoringPlayerData(null, null, null)
                        }
                    )
                    ScoringHoleData(hole.number, holeScores)
                } as ArrayList<ScoringHoleData>
            }

        val golfScoringType = try {
            // A missing or unrecognised scoreType falls back to INVALID instead of failing.
            GolfScoringType.valueOf(scorecard.scoreType ?: "INVALID")
        } catch (e: IllegalArgumentException) {
            GolfScoringType.INVALID
        }

        // Scoring types are told apart by their ordinal in GolfScoringType
        val strokeBased = when (golfScoringType.ordinal) {
            // Only scoring types with ordinals other than 0, 4 and 5 count as stroke based, which
            // decides whether handicaps are measured from the lowest player below.
            0, 4, 5 -> false
            else -> true
        }

        val handicapStrokesMap: LinkedHashMap<Pair<Int, Short?>, Int?>? =
            if (hostHoles != null && courseHandicaps != null) {
                val playerCourseHandicap = scorecard.playerHandicap
                // Guests without a handicap count as 0 here.
                val allHandicaps = scorecard.guestRounds?.map { it.handicap?.toInt() ?: 0 } .orEmpty() +
                        listOfNotNull(playerCourseHandicap)
                // In stroke-based play everyone is scored relative to the lowest handicap. With a
                // host at 10 and guests at 14 and 6, the host gets 4 strokes, the guests get 8 and
                // 0.
                val lowestHandicap = if (strokeBased && allHandicaps.isNotEmpty()) allHandicaps.minOrNull() ?: 0 else 0

                // The host gets strokes only when useHandicapScoring is true. Guests are adjusted
                // whenever they have a handicap.
                val hostHandicapData = if (scorecard.useHandicapScoring == true && playerCourseHandicap != null) {
                    HandicapData(courseHandicaps, playerCourseHandicap - lowestHandicap, isNineHole)
                } else null
                val hostStrokes = distributeHandicapStrokes(hostHoles, hostHandicapData)
                val guestStrokes = scorecard.guestRounds.orEmpty().map { guestRound ->
                    guestRound.holes?.let { holes ->
                        val handicapData = guestRound.handicap?.let {
                            HandicapData(courseHandicaps, it - lowestHandicap, isNineHole)
                        }
                        // Guest holes are used unrotated here. Order does not matter because the
                        // result is keyed by hole number.
                        distributeHandicapStrokes(holes, handicapData)
                    } ?: LinkedHashMap()
                }
                // Host is player index 0, guests follow
                (listOf(hostStrokes) + guestStrokes)
                    .flatMapIndexed { index, strokesMap ->
                        strokesMap.entries.map { (holeNum, strokes) ->
                            (index to holeNum) to strokes
                        }
                    }
                    .toMap(LinkedHashMap(maxOf(16, guestStrokes.size + 1)*18))
            } else null

        when (golfScoringType.ordinal) {
            // Net score is strokes minus handicap strokes. Points are par plus 2 minus net, never
            // below 0, and null when net is not positive. Example: par 4 with 5 strokes and 1
            // handicap stroke gives net 4 and 2 points.
            1 -> {
                if (holeScores != null) {
                    holeScores.forEach {
                        val holeNum = it.number
                        it.playerScores.forEachIndexed { idx, scores->
                            scores.strokes?.let { strokes->
                                val handicapStrokes = handicapStrokesMap?.get(Pair(idx, holeNum)) ?: 0
                                scores.handicapScore = strokes - handicapStrokes
                                scores.typeScore = if (scores.handicapScore!! > 0) {
                                    ((holeNum?.let { holePars?.getOrNull(it - 1) }
                                        ?: 4) + 2).minus(scores.handicapScore!!).coerceAtLeast(0)
                                } else {
                                    null
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                // Only the first two players are compared, and only when the first hole has more
                // than one player score.
                holeScores?.let { holeScores->
                    if ((holeScores.firstOrNull()?.playerScores?.size ?: 0) > 1) {

                        holeScores.forEach { hole ->
                            val holeNum = hole.number
                            val host = hole.playerScores.getOrNull(0)
                            val guest = hole.playerScores.getOrNull(1)

                            // These names hold gross strokes; the handicap adjustment is
                            // subtracted below.
                            val hostHandicap = host?.strokes
                            val guestHandicap = guest?.strokes

                            holeNum?.let {
                                if (host != null && guest != null && hostHandicap != null && guestHandicap != null) {
                                    val hostAdjustment = getHandicapStrokes(handicapStrokesMap, 0, holeNum)
                                    val guestAdjustment = getHandicapStrokes(handicapStrokesMap, 1, holeNum)

                                    val adjustedHostScore = hostHandicap - hostAdjustment
                                    val adjustedGuestScore = guestHandicap - guestAdjustment

                                    host.handicapScore = adjustedHostScore
                                    guest.handicapScore = adjustedGuestScore

                                    // The lower net score wins the hole for 1; the other player
                                    // and both tied players get 0.
                                    if (adjustedHostScore < adjustedGuestScore) {
                                        // Host wins the hole (lower score is better)
                                        host.typeScore = 1
                                        guest.typeScore = 0
                                    } else if (adjustedGuestScore < adjustedHostScore) {
                                        // Guest wins the hole
                                        host.typeScore = 0
                                        guest.typeScore = 1
                                    } else {
                                        // Tie
                                        host.typeScore = 0
                                        guest.typeScore = 0
                                    }
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                // Every player's net score is set first, so holes where any player lacks strokes
                // can be dropped before awarding points.
                holeScores?.let { holeScores ->
                    holeScores.forEach {
                        val holeNum = it.number

                        it.playerScores.forEachIndexed { idx, player ->
                            player.handicapScore = player.strokes?.let { it -
                                    getHandicapStrokes(handicapStrokesMap, idx, holeNum)
                            }
                        }
                    }

                    val filteredHoleScores = holeScores.filter {
                        it.playerScores.all { it.handicapScore != null }
                    }

                    // A hole without a single winner carries its point over to the next won hole
                    var holeValue = 1
                    // Example: holes 1 and 2 tied and hole 3 won by one player gives that player
                    // 3, after which the value resets to 1. Skipped holes neither add to the carry
                    // nor reset it.
                    filteredHoleScores.forEach {
                        val score = it.playerScores
                        val handicapResults = score.mapNotNull { it.handicapScore }
                        val lowest = handicapResults.minOrNull()
                        val (winners, loss) = score.partition { it.handicapScore == lowest }
                        if (winners.size == 1) {
                            winners[0].typeScore = holeValue
                            loss.forEach {
                                it.typeScore = 0
                            }
                            holeValue = 1
                        } else {
                            score.forEach { it.typeScore = 0 }
                            holeValue++
                        }
                    }
                }
            }
            else -> {
                // no-op
            }
        }

        // Iterate over golf structure to apply scores
        if (scorecardHoleScores != null) {
            // Scores are matched by hole number and written back by player position.
            scorecardHoleScores.forEach { holeScore ->
                val scoringHole = holeScores?.find { it.number == holeScore.holeNumber }
                holeScore.playerScoresList.forEachIndexed { index, playerScore ->
                    playerScore.typeScore = scoringHole?.playerScores?.getOrNull(index)?.typeScore?.toShort()
                }
            }
        } else {
            // Writing to these rotated holes updates the scorecard's own hole objects, because the
            // arrays share them.
            hostHoles?.let {
                it.forEach { hole ->
                    // Host player is the first score of each hole
                    hole.typeScore = holeScores?.find { it.number == hole.number }
                        ?.playerScores?.getOrNull(0)?.typeScore?.toShort()
                }
            }
            // Guests sit one position after the host, so guest 0 reads player score index 1.
            guestHolesPerPlayer.forEachIndexed { guestIndex, guestHoles ->
                guestHoles.forEach { hole ->
                    hole.typeScore = holeScores?.find { it.number == hole.number }
                        ?.playerScores?.getOrNull(guestIndex + 1)?.typeScore?.toShort()
                }
            }
        }

        // Totals are summed from scorecard.holes, so on the HoleScoresData path they reflect only
        // the type scores already on the holes.
        scorecard.strokes = scorecard.holes?.mapNotNull { it.strokes }?.sum()
        scorecard.typeScore = scorecard.holes?.mapNotNull { it.typeScore }?.sum()
    }
}

fun applyCourseParScoring(
    scorecard: ScorecardDetailDTO,
    courseSnapshots: Array<CourseSnapshotItemDTO>?,
    scorecardHoleScores: List<HoleScoresData>?
) {
    // Each character of holePars is one hole's par; a non-digit becomes 0. On the points path a 0
    // par is used as is, giving 2 minus net, and is not replaced by the fallback of 4.
    val courseHolePars = courseSnapshots?.firstOrNull()?.holePars?.let {
        ArrayList(it.toCharArray().map { if (it.isDigit()) it.digitToInt() else 0 })
    }

    // The nine-hole flag is true only when the first snapshot has a backNineCourseGlobalId.
    applyScorecardScores(
        scorecard,
        courseHolePars,
        courseSnapshots != null && courseSnapshots.isNotEmpty() && courseSnapshots[0].backNineCourseGlobalId != null,

        scorecardHoleScores
    )
}

/**
 * Returns 0 when the hole number, the map, the entry or its value is missing.
 */
fun getHandicapStrokes(handicapStrokesMap: LinkedHashMap<Pair<Int, Short?>, Int?>?, index: Int, holeNum: Short?): Int =
    holeNum?.let { handicapStrokesMap?.get(index to it) } ?: 0
