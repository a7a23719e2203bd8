/*
 * Converts golf data from server responses, on-device FIT scorecards and a stored practice session
 * into the display models for activities: scorecards, in-progress rounds and practice sessions,
 * leaderboard summaries, hole-by-hole scoring rows, performance stats and comments. Three builders
 * produce ActivityDataScorecard: one from a server scorecard activity, one from a finished FIT
 * scorecard and one from the signed-in user's in-progress FIT scorecard. They share
 * splitCourseName, isCourseCounting, sumHoleAdjustments and the scoring-type key mapping, so every
 * source yields the same keys and the same course/tee split. Several builders read the signed-in
 * user's id, name or image from UserBizMgr's cache to mark the current player, and they format
 * dates through the application context. The two FIT builders are marked for worker threads, the
 * in-progress one also reads preferences and the device table, and the practice builder is a
 * suspend function that reads shot counts from the database.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.os.Bundle
import android.util.SparseArray
import androidx.annotation.WorkerThread
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.SolriNoSessionEntity
import com.garmin.android.apps.golf.dto.gcs.LeaderboardCommentDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardStandingDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardWithSummaryDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerImageURLDTO
import com.garmin.android.apps.golf.dto.gcs.RoundDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsItemJsonDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardHoleDTO
import com.garmin.android.apps.golf.dto.gcs.activity.ScorecardActivityDTO
import com.garmin.android.apps.golf.enums.SolriNoDataSource
import com.garmin.android.apps.golf.enums.GolfSimFeatureType
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.service.HandicapHoleRanking
import com.garmin.android.apps.golf.service.HandicapStrokesUtil
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.util.NinePlusNineUtil
import com.garmin.android.apps.golf.util.SocialUtil
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.debug as logDebug
import com.garmin.android.apps.golf.util.error as logError
import com.garmin.android.apps.golf.util.info as logInfo
import com.garmin.android.apps.golf.util.warn as logWarn
import com.garmin.android.apps.golf.v3.activity.ActivityUtil
import com.garmin.android.apps.golf.v3.activity.enums.ActivityRoundType
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.fit.Bool
import com.garmin.fit.CourseHoleInfoMesg
import com.garmin.fit.GolfFairwayType
import com.garmin.fit.GolfScoringType
import com.garmin.fit.PlayerHoleStatsMesg
import kotlinx.collections.immutable.toImmutableList
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Decides whether a round counts toward the course, and only match_play and skins_game can be
 * excluded. For those two, an explicit countingFlag decides, and only Bool.TRUE counts. With no
 * flag, courseCounting decides, and when that is also null the round counts. The keys are compared
 * case-sensitively in lowercase, the form that toScoringTypeKey and the server builder's
 * lowercase() produce.
 */
internal fun isCourseCounting(scoringType: String?, countingFlag: Bool?, courseCounting: Boolean?): Boolean {
    return if (scoringType == "match_play" || scoringType == "skins_game") {
        if (countingFlag != null) {
            countingFlag == Bool.TRUE
        } else {
            courseCounting ?: true
        }
    } else {
        true
    }
}

/**
 * Builds the leaderboard card from the full standings list, the current player's row, the date
 * range, and first, second and third place with their tie counts. Returns null when the standings
 * or the leaderboard are missing. It also returns null when an inactive scorecard's player has no
 * rank, and when there is no standing at all to fill first place.
 */
internal fun LeaderboardWithSummaryDTO.toLeaderboardSummaryData(isPlayerActive: Boolean): LeaderboardSummaryData? {
    val playerStandings = standings?.currentPlayerStanding
    val topStandings = standings?.paginatedStandings
    val leaderboard = leaderboard

    if (playerStandings == null || topStandings == null || leaderboard == null) {
        logError("ActivityExtensions", "Player standings data is unavailable.")
        return null
    }

    val playerRank = playerStandings.rank
    if (!isPlayerActive && playerRank == null) {
        logDebug("ActivityExtensions", "We don't display leaderboards for regular scorecards if the user hasn't shared the scorecard to the leaderboard")
        return null
    }

    // Groups the standings by rank, keeping the order in which the ranks first appear
    val standingsByRank = mutableMapOf<String, MutableList<LeaderboardStandingDTO>>()
    // Standings with a null rank all share the "NR" group, which takes a place slot by its first
    // position like any real rank. Example: ranks "1", "T2", "T2", "4" give the groups [1], [T2,
    // T2] and [4], so second place shows a T2 standing with a tie count of 2.
    topStandings.forEach { standing ->
        val rank = standing.rank ?: "NR"
        standingsByRank.getOrPut(rank) { mutableListOf() }.add(standing)
    }
    val groupStandingsByRank = standingsByRank.values.toList()
    // Slots 0, 1 and 2 are taken by group order of appearance, not by parsing the rank text. A
    // group that does not exist yields a null standing and a count of 0.
    val (winningStanding, totalWinners) = pickStandingForRank(0, groupStandingsByRank, playerStandings)
    val (secondStanding, totalSecondTiedPlayers) = pickStandingForRank(1, groupStandingsByRank, playerStandings)
    val (thirdStanding, totalThirdTiedPlayers) = pickStandingForRank(2, groupStandingsByRank, playerStandings)

    // Only first place is required. Missing second or third places pass null names, null images
    // and counts of 0.
    if (winningStanding == null) {
        return null
    }

    val standings = topStandings.map { it.toRankHandicapStrokeScoringData() }
    // The player's own row is built only when the standing has a profile id. run serves as a null
    // check here, and its receiver is not used inside.
    val selectedPlayerDto = playerStandings.playerProfileId?.run { playerStandings.toRankHandicapStrokeScoringData() }
    val dateRange = GolfUtility.capitalizeFirst(SocialUtil.formatDateRange(leaderboard.startTime, leaderboard.finishTime, true, false))

    // Images are the LARGE size, or null when no URL of that size exists. rankedPlayersCount
    // defaults to 0. The last flag is true only for leaderboards whose round type is SIMULATION
    // and whose access type is PUBLIC.
    return LeaderboardSummaryData(
        ArrayList<PlayerScoringData>(standings),
        selectedPlayerDto,
        dateRange,
        leaderboard.rankedPlayersCount ?: 0,
        UserBizMgr.filterMatchingImageSize(winningStanding.playerImageUrls, "LARGE")?.url,
        winningStanding.getDisplayName(),
        totalWinners,
        leaderboard.finishTime,
        UserBizMgr.filterMatchingImageSize(secondStanding?.playerImageUrls, "LARGE")?.url,
        secondStanding?.getDisplayName(),
        totalSecondTiedPlayers,
        UserBizMgr.filterMatchingImageSize(thirdStanding?.playerImageUrls, "LARGE")?.url,
        thirdStanding?.getDisplayName(),
        totalThirdTiedPlayers,
        isPlayerActive,
        leaderboard.roundType == "SIMULATION" && leaderboard.accessType == "PUBLIC",
    )
}

// Picks the player's own standing when it shares the rank of the group, otherwise the group's first standing
internal fun pickStandingForRank(
    rankIndex: Int,
    groupStandingsByRank: List<List<LeaderboardStandingDTO>>,
    playerStandings: LeaderboardStandingDTO
): Pair<LeaderboardStandingDTO?, Int> {
    // A rankIndex beyond the number of groups gives a null group, so the result is a null standing
    // with a count of 0.
    val filteredStandings = groupStandingsByRank.getOrNull(rankIndex)
    val firstStanding = filteredStandings?.firstOrNull()
    // The player's row is chosen only when its rank is non-null and equal to the rank text of the
    // group's first standing. Example: a player ranked "T2" replaces the group's first "T2"
    // standing. The count stays the size of the whole group.
    val standing = if (playerStandings.rank?.takeIf { it == firstStanding?.rank } != null) playerStandings else firstStanding
    return standing to (filteredStandings?.size ?: 0)
}

/**
 * Returns 0 when either array is null. Otherwise, for each course hole it finds the player's stats
 * under the hole's number. It keeps the stats' byte field 2 only when that value is above 0 and
 * subtracts the hole's short field 2, which counts as 0 when missing. Example: 5 against 4 adds 1
 * and 3 against 4 adds -1, so the sum can be negative. Holes with no stats or no positive value
 * add 0. Holes are read by keys 1 through size(), so the course hole array must be keyed from 1
 * without gaps.
 */
internal fun sumHoleAdjustments(holeInfo: SparseArray<CourseHoleInfoMesg>?, playerStats: SparseArray<PlayerHoleStatsMesg>?) : Int {
    return if(playerStats == null || holeInfo == null) {
        0
    } else {
        (1..holeInfo.size()).map {
            val hole = holeInfo[it]
            playerStats[hole.getFieldShortValue(0).toInt()]?.let { playerStat ->
                playerStat.getFieldByteValue(2)?.toInt()?.takeIf { adjustedOffset -> adjustedOffset > 0 }?.let { adjustedOffset ->
                    adjustedOffset - (hole.getFieldShortValue(2)?.toInt() ?: 0)
                }
            } ?: 0
        }.sum()
    }
}

/**
 * Splits only at the first "~" and trims both parts. "Pines ~ Blue" gives ("Pines", "Blue"),
 * "Pines" gives ("Pines", null), and "A~B~C" gives ("A", "B~C").
 */
internal fun splitCourseName(courseName: String): Pair<String, String?> =
    courseName.split("~", limit = 2)
        .map { it.trim() }
        .let { it[0] to it.getOrNull(1) }

/**
 * Builds one scoring row per hole and splits the rows into holes numbered up to 9 and holes above
 * 9, keeping input order within each list. back9 is created at the first hole above 9, so it stays
 * null when no such hole exists. A hole with a missing number becomes 0 and goes to the front
 * list. A non-null beginner produces beginner rows; otherwise each row carries handicap strokes,
 * the ranking, the fairway outcome and the max-strokes flag.
 */
internal fun splitHoleScoringData(playerHandicap: Int?, beginner: Int?, holes: Array<out ScorecardHoleDTO>, holeHandicaps: ArrayList<Int>, handicapRankings: ArrayList<Int>): Pair<ArrayList<AbstractHoleScoringData>, ArrayList<AbstractHoleScoringData>?> {
    val front9 = ArrayList<AbstractHoleScoringData>()
    var back9: ArrayList<AbstractHoleScoringData>? = null
    val handicapRanking = HandicapHoleRanking(holes.size, handicapRankings)
    val handicapStrokeAdjustments = playerHandicap?.let { (listOf(0) + HandicapStrokesUtil.getHandicapStrokes(playerHandicap, handicapRanking)) }
    holes.forEach { hole ->
        val holeNumber: Short = hole.number ?: 0
        // Par comes from the hole number (hole 1 at index 0). The ranking comes from the position of
        // the first hole with the same number, so duplicate hole numbers share that hole's value.
        val handicap = holeHandicaps.getOrNull(holeNumber - 1)
        val handicapRanking = holes.indexOfFirst { it.number == hole.number }.let { handicapIndex -> handicapRankings.getOrNull(handicapIndex) }
        // Row data comes from the hole found by its number, not from the loop's own hole object.
        val holeData = GolfUtility.findHoleByNumber(holeNumber.toInt(), holes)
        val holeStrokePar = HoleStrokePar(holeNumber.toInt(), holeData?.strokes?.toInt(), handicap)
        val holeScoringData: AbstractHoleScoringData = if (beginner != null) {
            BeginnerHoleScoringData(holeStrokePar, beginner, holeData?.putts?.toInt(), holeData?.paceGoalMet)
        } else {
            val handicapStrokeAdjustment = handicapStrokeAdjustments?.getOrNull(holeNumber.toInt()) ?: 0
            HoleScoringData(
                holeStrokePar,
                handicapStrokeAdjustment,
                handicapRanking,
                holeData?.typeScore?.toInt(),
                fairwayTypeFromAPIKey(holeData?.fairwayShotOutcome),
                if (holeData != null && holeData.strokes != null && holeData.putts != null && handicap != null) {
                    holeData.takeIf { it.isPuttsValid() && it.isStrokesValid() }?.let {
                        GolfUtility.isWithinMaxStrokes(handicap.toShort(), holeData.strokes!!.toShort().toByte(), holeData.putts!!.toShort().toByte())
                    }
                } else null,
                holeData?.putts?.toInt(),
                holeData?.penalties?.toInt()
            )
        }
        if (holeNumber > 9) {
            back9 = (back9 ?: ArrayList()).also {
                it.add(holeScoringData)
            }
        } else {
            front9.add(holeScoringData)
        }
    }
    return Pair(front9, back9)
}

/**
 * Only match play and skins game tie a score to winning. There the score counts only when the
 * player won and the course counts. Every other scoring type always counts.
 */
internal fun isPlayerScoreCounted(scoringType: GolfScoringType, isMatchPlayWinner: Boolean, isCourseCounting: Boolean): Boolean {
    return if(scoringType == GolfScoringType.MATCH_PLAY || scoringType == GolfScoringType.SKINS_GAME) {
        isMatchPlayWinner && isCourseCounting
    } else {
        true
    }
}

/**
 * Only GOLF_ROUND and GOLF_TOURNAMENT are course rounds. Every other constant of ActivityRoundType
 * counts as simulation.
 */
internal fun ActivityRoundType.isSimulationRoundType(): Boolean {
    return when(this) {
        ActivityRoundType.GOLF_ROUND, ActivityRoundType.GOLF_TOURNAMENT -> false
        else -> true
    }
}

/**
 * False for a null round. Otherwise true when any of the seven listed round stats differs from 0,
 * or when any hole has a stroke count other than null and 0.
 */
internal fun hasRoundStats(round: RoundDTO?, holeStrokes: ArrayList<HoleStrokePar>): Boolean {
    round ?: return false

    val hasScores = holeStrokes.any { it.stroke != null && it.stroke != 0 }
    val isEmptyRound = round.fairwaysHit == 0 && round.fairwaysRecorded == 0 &&
            round.greensRecorded == 0 && round.greensInRegulation == 0 &&
            round.putts == 0 && round.upsAndDowns == 0 && round.chips == 0 && !hasScores
    return !isEmptyRound
}

/**
 * Computes summary stats for a scorecard. Returns null when there is no scorecard, no holes, or no
 * hole with strokes. A personalPar of 0 selects regular player stats. Any other value selects
 * beginner stats, where each hole's par is raised by personalPar.
 */
internal fun ScorecardDetailsItemJsonDTO.toPerformanceStats(holePars: CharArray): PerformanceStats? {
    val scorecard = scorecard ?: return null
    val personalPar = scorecard.personalPar ?: 0
    val holes = scorecard.holes
    if (holes == null || holes.none { it.strokes != null }) {
        logWarn("ActivityExtensions", "No stroke data available for scorecard ID: ${scorecard.id} to provide performance stats.")
        return null
    }

    if (personalPar == 0) {
        // These totals start as null and become numbers only when some hole supplies a value, so
        // the stats can tell "never recorded" apart from 0.
        var greensInRegulation: Int? = null
        val holeStrokePars = ArrayList<HoleStrokePar>()
        var fairwayHoles: Int? = null
        var holesPlayed = 0
        var totalPutts: Int? = null
        var totalPenalties: Int? = null
        holes.forEach { hole ->
            hole.penalties?.let { penalties ->
                totalPenalties = (totalPenalties ?: 0) + penalties
            }
            val holeNumber: Short = hole.number ?: 0
            // holePars holds one digit per hole, indexed by hole number (hole 1 at index 0), as the
            // hole-by-hole list reads it; a hole with no digit there counts as par 0.
            val par = holePars.getOrNull(holeNumber - 1)?.digitToInt() ?: 0
            holeStrokePars.add(HoleStrokePar(holeNumber.toInt(), hole.strokes?.toInt(), par))
            hole.putts?.let { putts ->
                totalPutts = (totalPutts ?: 0) + putts
                // Greens in regulation are judged only on holes that have both putts and strokes.
                // Holes missing either one leave the count unchanged.
                hole.strokes?.let { strokes ->
                    val isGreenInRegulation = GolfUtility.isWithinMaxStrokes(par.toShort(), strokes.toByte(), putts.toByte())
                    greensInRegulation = (if (isGreenInRegulation) 1 else 0) + (greensInRegulation ?: 0)
                }
            }
            // A hole counts as played once it has strokes, putts or a fairway result
            if (hole.strokes != null || hole.putts != null ||
                (hole.fairwayShotOutcome != null && hole.fairwayShotOutcome != "NO_FAIRWAY")) {
                holesPlayed++
                if (par > 3) {
                    fairwayHoles = (fairwayHoles ?: 0) + 1
                }
            }
        }
        val round = scorecardStats?.round
        // fairwaysHit is reported only when fairwaysRecorded is non-null and non-zero, and is null
        // otherwise.
        val fairwaysHit = if (round?.fairwaysRecorded != null && round.fairwaysRecorded != 0) round.fairwaysHit else null
        return PlayerPerformanceStats(
            holeStrokePars.toImmutableList(),
            fairwaysHit,
            fairwayHoles,
            greensInRegulation,
            holesPlayed,
            totalPutts,
            round?.upsAndDowns ?: 0,
            round?.chips ?: 0,
            totalPenalties,
            hasRoundStats(round, holeStrokePars),
        )
    }

    val holeStrokePars = ArrayList<HoleStrokePar>()
    var totalPutts: Int? = null
    var paceGoalsMet = 0
    var holesPlayed = 0
    holes.forEach { hole ->
        if (hole.paceGoalMet == true) {
            paceGoalsMet++
        }
        val holeNumber: Short = hole.number ?: 0
        // Example: with par digits "45" and a personalPar of 2, hole 2 gets par 5 + 2 = 7.
        val par = (holePars.getOrNull(holeNumber - 1)?.digitToInt() ?: 0) + personalPar
        holeStrokePars.add(HoleStrokePar(holeNumber.toInt(), hole.strokes?.toInt(), par))
        hole.putts?.let { putts ->
            totalPutts = (totalPutts ?: 0) + putts
        }
        // In beginner stats a hole counts as played only through strokes or putts; the fairway
        // result is ignored.
        if (hole.strokes != null || hole.putts != null) {
            holesPlayed++
        }
    }
    // Unlike the player stats, the beginner putt total becomes 0 when no hole has putts.
    return BeginnerPerformanceStats(
        holeStrokePars.toImmutableList(),
        totalPutts ?: 0,
        paceGoalsMet,
        holesPlayed,
        hasRoundStats(scorecardStats?.round, holeStrokePars),
    )
}

/**
 * Builds a scorecard card from the server's scorecard activity. Returns null when the lowercased
 * scoring type is not among the known keys. personalPar acts as a beginner offset: 0 means a
 * regular round, and any other value is added to each hole's par and taken off the adjusted score.
 */
internal fun ScorecardActivityDTO.toUserScorecardActivityData(isPlayerActive: Boolean): ActivityDataScorecard? {
    val context = GarminGolfApplication.getAppContext()
    val signedInUserId = UserBizMgr.getSignedInUserProfileIDFromCache()
    val beginner: Int = personalPar ?: 0
    val scoringType = scoreType.lowercase()
    if (scoringType !in GolfUtility.GolfScoringTypeKeys.scoringTypeKeys) {
        logInfo("ActivityExtensions", "toUserScorecardActivity: Ignoring scoring type: $scoringType")
        return null
    }

    val (course, tee) = splitCourseName(courseName)
    // From here on the local roundType holds the enum and shadows the DTO field. That is why the
    // FRONT_9/BACK_9 check below reads the DTO string through this.roundType, while the when after
    // the loop reads the local enum.
    val roundType = if (this.roundType == "SIMULATION") {
        val activeResumeInfo = ActivityUtil.findSimResumeInfo(null)
        // A simulation round becomes a sim tournament when the sim resume info found is a
        // SimTournament or when the DTO has a tournament.
        if (activeResumeInfo as? ActivityResumeInfo.SimTournament != null || tournament != null) ActivityRoundType.GOLF_SIM_TOURNAMENT else ActivityRoundType.GOLF_SIM_ROUND
    } else {
        // Outside simulation, only a tournament with PRIVATE access makes a tournament round.
        if (tournament?.accessType == "PRIVATE") ActivityRoundType.GOLF_TOURNAMENT else ActivityRoundType.GOLF_ROUND
    }
    val holeStrokePars = ArrayList<HoleStrokePar>()
    val holeParDigits = holePars.toCharArray()
    activityHoles?.forEach { hole ->
        val number = hole.number
        // A hole number beyond the count of par digits logs an analytics event carrying the
        // scorecard id and course name, then falls back to par 4. Example: with 9 digits, hole 10
        // gets par 4.
        val par = if (number > holeParDigits.size) {
            FirebaseLogger.getInstance(context)
                .logAnalyticsEvent(
                    context, FirebaseEvent.CustomFirebaseEventNames.MISMATCHING_PAR_AND_HOLE_COUNT,
                    Bundle(3).apply {
                        putString("content_type", "Mismatching Par and Hole Count")
                        putLong("scorecardId", id)
                        putString("courseName", courseName)
                    }
                )
            4
        } else {
            holeParDigits[number - 1].digitToInt()
        }
        // FRONT_9 keeps holes 1–9 and BACK_9 keeps holes 10 and up; any other round type keeps all
        // holes.
        val useHole = when (this.roundType) {
            "FRONT_9" -> number <= 9
            "BACK_9" -> number > 9
            else -> true
        }
        // The stored par includes the beginner offset. Example: par 4 with personalPar 2 is stored
        // as 6.
        val holeStrokePar = HoleStrokePar(stroke = hole.strokes, par = par + beginner)
        if (useHole) {
            holeStrokePars.add(holeStrokePar)
        }
    }

    var winners: Int? = null
    var standings: Int? = null
    var standingsList: ArrayList<MultiPlayerViewData>? = null
    when (roundType) {
        // In tournaments a standing wins when its rank is "1" or "T1". The tournament's winner and
        // standing totals may be null; the constructor arguments fall back to counts taken from
        // the list.
        ActivityRoundType.GOLF_TOURNAMENT, ActivityRoundType.GOLF_SIM_TOURNAMENT -> {
            val items = ArrayList<MultiPlayerViewData>()
            standingsList = items
            tournament?.also { tournament ->
                winners = tournament.totalNumWinners
                standings = tournament.totalNumStandings
                tournament.standings?.forEach { standing ->
                    val imageUrl = standing.playerImageUrls?.toTypedArray<PlayerImageURLDTO?>()?.let { UserBizMgr.filterMatchingImageSize(it, "LARGE")?.url }
                    val isWinner = standing.rank == "1" || standing.rank == "T1"
                    val isSelectedPlayer = standing.playerProfileId == signedInUserId
                    items.add(MultiPlayerViewData(standing.playerName, imageUrl, isWinner, isSelectedPlayer))
                }
            }
        }
        // Rounds get a player list only when guest summaries exist. Without them standingsList
        // stays null, and both counts end up 0.
        ActivityRoundType.GOLF_ROUND, ActivityRoundType.GOLF_SIM_ROUND -> {
            guestScorecardSummaries?.let { guestScorecardSummaries ->
                val items = ArrayList<MultiPlayerViewData>()
                standingsList = items
                val signedInUserName = UserBizMgr.getSignedInUserNameFromCache() ?: ""
                val signedInUserImage = UserBizMgr.getSignedInUserProfileImageLargeFromCache()

                // Scramble marks no winner. The signed-in player comes first, and guests follow
                // with no image.
                if(scoringType == "scramble") {
                    items.add(MultiPlayerViewData(signedInUserName, signedInUserImage, false, true))
                    guestScorecardSummaries.forEach { guest ->
                        items.add(MultiPlayerViewData(guest.name ?: "", null, false))
                    }
                } else {
                    val isStrokePlayScoringType = scoringType == "stroke_play"
                    // In stroke play the lowest gross score wins; in every other mode the highest
                    // typeScore wins. The signed-in player's score is folded in through
                    // coerceAtMost or coerceAtLeast. For guests 82 and 79 with the player on 80,
                    // the winning score is 79. With no guests, the player's own score wins.
                    val winningScore = if(isStrokePlayScoringType) guestScorecardSummaries.minOfOrNull { it.scoreWithoutHandicap }?.coerceAtMost(scoreWithoutHandicap) ?: scoreWithoutHandicap else guestScorecardSummaries.maxOfOrNull { it.typeScore }?.coerceAtLeast(typeScore) ?: typeScore

                    // Ties are all marked as winners. Example: guests on 79 and 79 with the player
                    // on 80 make both guests winners.
                    val signedInPlayerWon = if(isStrokePlayScoringType) scoreWithoutHandicap == winningScore else typeScore == winningScore
                    items.add(MultiPlayerViewData(signedInUserName, signedInUserImage, signedInPlayerWon, true))

                    guestScorecardSummaries.forEach { guest ->
                        val guestWon = (if(isStrokePlayScoringType) guest.scoreWithoutHandicap else guest.typeScore) == winningScore
                        items.add(MultiPlayerViewData(guest.name ?: "", null, guestWon, false))
                    }
                }
            }
        }
        else -> {}
    }

    val startDate = UnitConversion.formatDateTime(context, startTime, DateTimeFormat.mediumDate())
    // Removes the beginner offset for each completed hole. Example: 90 - 18 × 2 = 54; with
    // beginner 0 it equals scoreWithoutHandicap.
    val adjustedScore = scoreWithoutHandicap - (holesCompleted * beginner)
    // The winner count is the tournament total, else the number of list entries marked as winners,
    // else 0. The standing count is the tournament total, else the list size, else 0. Course
    // counting uses only the DTO's courseCounting, with no per-round flag.
    return ActivityDataScorecard(
        id,
        isPlayerActive,
        tournament?.standings?.firstOrNull()?.leaderboardId,
        scoringType,
        course,
        tee,
        tournament?.name,
        startTime,
        startDate,
        strokes,
        adjustedScore,
        typeScore,
        roundType,
        holeStrokePars,
        winners ?: standingsList?.count { it.isWinner == true } ?: 0,
        standings ?: standingsList?.size ?: 0,
        standingsList,
        isCourseCounting(scoringType, null, courseCounting),
    )
}

/**
 * Builds a finished scorecard from a FIT scorecard. Returns null when the round info, the round
 * results or the round start time is missing, or when the scoring key is unknown. The result is
 * never marked active and has no leaderboard, no tournament name, no standings and no player list.
 */
@WorkerThread
internal fun FitScorecard.toScorecardData(): ActivityDataScorecard? {
    val fitRoundInfo = roundInfo ?: return null
    val fitRoundResults = roundResults ?: return null

    val roundStartTime = fitRoundInfo.x()?.date?.time ?: return null
    val scoringType = fitRoundInfo.w().toScoringTypeKey()
    // toScoringTypeKey maps unknown methods to stroke_play, so this check only drops keys missing
    // from scoringTypeKeys.
    if (scoringType !in GolfUtility.GolfScoringTypeKeys.scoringTypeKeys) {
        logInfo("ActivityExtensions", "toActivityDataScorecard: Ignoring scoring type: $scoringType")
        return null
    }
    val startTime = DateTime(roundStartTime).withZone(DateTimeZone.UTC)
    // The id is Long.hashCode of the start millis, which XORs the two 32-bit halves and is then
    // widened back to Long. Two scorecards with the same start time therefore get the same id.
    val scorecardId = roundStartTime.hashCode().toLong()

    val holeStrokePars = ArrayList<HoleStrokePar>()
    val holeInfo = this.courseHoleInfos
    val playedHoleStats = this.playerHoleStats
    if(holeInfo != null && playedHoleStats != null) {
        // Holes are read by keys 1 through size(). A hole with no player stats gets a stroke count
        // of 0.
        for (holeKey in 1..holeInfo.size()) {
            val hole = holeInfo[holeKey]
            val holeNumber: Short = hole?.getFieldShortValue(0) ?: 0
            // Strokes of 255 (-1 as a signed byte) denote an invalid value and count as 0
            val stroke = playedHoleStats[holeNumber.toInt()]?.getFieldByteValue(2)?.takeIf { it != 0xFF.toByte() }?.toInt() ?: 0
            holeStrokePars.add(HoleStrokePar(holeNumber.toInt(), stroke, hole?.getFieldShortValue(2)?.toInt() ?: 0))
        }
    }

    // With no course name, the course becomes "" and the tee null. When string field 16 is
    // present, it is joined with the course name through combineScores before the split at "~".
    val (course, tee) = fitRoundInfo.getFieldStringValue(1)?.let { courseName ->
        val subCourseSeperatedCourseName = fitRoundInfo.getFieldStringValue(16)?.let { subCourseName ->
            NinePlusNineUtil.combineScores(courseName, subCourseName)
        } ?: courseName

        splitCourseName(subCourseSeperatedCourseName)
    } ?: Pair("", null)

    val startDate = UnitConversion.formatDateTime(GarminGolfApplication.getAppContext(), startTime, DateTimeFormat.mediumDate())
    // Missing result values become 0.
    val typeScore = fitRoundResults.getFieldShortValue(6)?.toInt() ?: 0
    val strokes = fitRoundResults.getFieldIntegerValue(4) ?: 0
    val adjusted = sumHoleAdjustments(holeInfo, playedHoleStats)
    val isTournament = isTournament == true
    // courseCounting is passed as null, so for match or skins play a missing round flag means the
    // round counts.
    val isCourseCounting = isCourseCounting(scoringType, fitRoundInfo.A(), null)

    return ActivityDataScorecard(
        scorecardId,
        false,
        null,
        scoringType,
        course,
        tee,
        null,
        startTime,
        startDate,
        strokes,
        adjusted,
        typeScore,
        if (isTournament) ActivityRoundType.GOLF_TOURNAMENT else ActivityRoundType.GOLF_ROUND,
        holeStrokePars,
        0,
        0,
        null,
        isCourseCounting,
    )
}

/**
 * Builds the in-progress round card for the signed-in user from the wrapper's per-user FIT
 * scorecards. Returns null when the signed-in user has no scorecard, when that scorecard lacks
 * round info, round results, start time or hole data, or when the scoring key is unknown.
 */
@WorkerThread
internal fun FitScorecardWrapper.toInProgressRoundData(): ActivityDataInProgressRound? {
    val scorecards = scorecardsByUser ?: return null

    // Grab our own logged in user data first, if available
    val signedInUserId = UserBizMgr.getSignedInUserProfileIDFromCache()

    val selectedFitScorecard = scorecards[signedInUserId] ?: return null

    val roundInfo = selectedFitScorecard.roundInfo ?: return null
    val roundResults = selectedFitScorecard.roundResults
    val roundStartTime = roundInfo.x()?.date?.time
    if (roundResults == null || roundStartTime == null) {
        return null
    }

    val scoringType = roundInfo.w().toScoringTypeKey()
    if (scoringType !in GolfUtility.GolfScoringTypeKeys.scoringTypeKeys) {
        logInfo("ActivityExtensions", "toActiveNormalRoundData: Ignoring scoring type: $scoringType")
        return null
    }
    val startTime = DateTime(roundStartTime).withZone(DateTimeZone.UTC)

    val players = ArrayList<MultiPlayerViewData>()
    // Players whose scorecard lacks round info or round results are skipped. The list is filled
    // only when more than one scorecard exists, so a solo round has an empty list.
    for(i in 0 until scorecards.size()) {
        val profileId = scorecards.keyAt(i)
        val userFitScorecard = scorecards.valueAt(i)
        val userRoundInfo = userFitScorecard.roundInfo
        val userRoundResults = userFitScorecard.roundResults

        if(userRoundInfo == null || userRoundResults == null) continue

        // The signed-in player is found by comparing long field 19 of that player's round info
        // with the signed-in id. Only that player gets a profile image.
        val isSignedInUser = userRoundInfo.getFieldLongValue(19) == signedInUserId
        val playerName = userRoundResults.getFieldStringValue(0) ?: ""

        if (scorecards.size() > 1) { // Only add player if there are more than one scorecard data
            val playerImage = if (isSignedInUser) {
                UserBizMgr.getSignedInUserProfileImageLargeFromCache()
            } else {
                null
            }
            players.add(MultiPlayerViewData(playerName, playerImage, false, isSignedInUser))
        }
    }

    // Falls back to -1 when there is no profile id. The same value names the preferences file read
    // below and becomes the resume id and the activity id.
    val scorecardId =  selectedFitScorecard.userProfileId ?: -1L
    val holeStrokePars = ArrayList<HoleStrokePar>()
    val holeInfo = selectedFitScorecard.courseHoleInfos
    val playerHoleStats = selectedFitScorecard.playerHoleStats
    if (holeInfo == null || playerHoleStats == null) {
        return null
    }
    // The device id comes from cachedValue, or else from the scorecard's preferences with a
    // default of -1. The device lookup may return null, which gives an empty display name and a
    // null image.
    val deviceId = cachedValue
        ?: PreferencesCacheHelper.getPreferencesByName(scorecardId.toString()).getLong("scorecardDeviceId", -1L)
    val device = DeviceDAO.getInstance().selectQuery.byUnitIdAndApplicationKey(deviceId, null)
    // Unlike toScorecardData, a hole without stats keeps a null stroke count, and byte values are
    // passed through without any filtering.
    for (holeKey in 1..holeInfo.size()) {
        val hole = holeInfo[holeKey]
        val holeNumber: Short = hole.getFieldShortValue(0) ?: 0
        holeStrokePars.add(
            HoleStrokePar(
                holeNumber.toInt(),
                playerHoleStats[holeNumber.toInt()]?.getFieldByteValue(2)?.toInt(),
                hole.getFieldShortValue(2)?.toInt() ?: 0
            )
        )
    }
    var course: String? = null
    var tee: String? = null
    roundInfo.getFieldStringValue(1)?.let {
        val subCourseSeperatedCourseName = roundInfo.getFieldStringValue(16)?.let { subCourseName ->
            NinePlusNineUtil.combineScores(it, subCourseName)
        } ?: it
        val courseSplit = splitCourseName(subCourseSeperatedCourseName)
        course = courseSplit.first
        tee = courseSplit.second
    }
    val startDate = UnitConversion.formatDateTime(
        GarminGolfApplication.getAppContext(),
        startTime, DateTimeFormat.mediumDate()
    )
    val typeScore = roundResults.getFieldShortValue(6)?.toInt() ?: 0
    val strokes = selectedFitScorecard.roundResults?.getFieldIntegerValue(4) ?: 0
    val adjustedScore = sumHoleAdjustments(holeInfo, playerHoleStats)
    val isTournament = selectedFitScorecard.isTournament == true
    // The scorecard is marked active, has 0 winners, and uses the player-list size as its standing
    // count.
    val scorecard = ActivityDataScorecard(
        scorecardId,
        true,
        null,
        scoringType,
        course ?: "",
        tee,
        null,
        startTime,
        startDate,
        strokes,
        adjustedScore,
        typeScore,
        if (isTournament) ActivityRoundType.GOLF_TOURNAMENT else ActivityRoundType.GOLF_ROUND,
        holeStrokePars,
        0,
        players.size,
        players,
        isCourseCounting(scoringType, roundInfo.A(), null) // null for possible strokePlayerGrossScore which we don't collect
    )
    // Resume info is built from long field 0 and the course name string field 1 of the round info,
    // together with the scorecard id.
    val resumeInfo = ActivityResumeInfo.Round(
        roundInfo.getFieldLongValue(0),
        roundInfo.getFieldStringValue(1),
        scorecardId
    )
    // The activity id is the scorecard id as a string, which is "-1" when the profile id was
    // missing.
    return ActivityDataInProgressRound(
        scorecardId.toString(),
        scorecard,
        resumeInfo,
        device?.displayName ?: "",
        device?.imageURL,
        false
    )
}

/**
 * Builds the in-progress practice card from a stored session. The shot, club and video-shot counts
 * are queried from the database by clientSessionKey, which is why this is a suspend function. A
 * missing solriNoId falls back to SolriNoDataSource.DEFAULT_ID, and the activity type is always
 * "DRIVING_RANGE". The last resume flag is true only when the session type parses to
 * TRU_GOLF_E6_CONNECT.
 */
internal suspend fun SolriNoSessionEntity.toSolriNoInProgressActivityData(): ActivityDataInProgressPractice {
    val context = GarminGolfApplication.getAppContext()
    val startTime = DateTime(sessionStartTime, DateTimeZone.UTC)
    val startDate = UnitConversion.formatDateTime(context, startTime, DateTimeFormat.mediumDate())

    val solriNoId = solriNoId ?: SolriNoDataSource.DEFAULT_ID
    val simType = GolfSimFeatureType.fromString(type)
    val golfDb = GolfDatabase.getDatabase(context)
    val shotStatsDao = golfDb.getSolriNoShotStatsDAO()
    val practiceStats = ActivityDataPractice(
        solriNoId,
        clientSessionKey,
        "DRIVING_RANGE",
        startDate,
        startTime,
        shotStatsDao.getShotCount(clientSessionKey),
        shotStatsDao.getClubCount(clientSessionKey),
        shotStatsDao.getVideoShotCount(clientSessionKey),
    )

    return ActivityDataInProgressPractice(
        activityId = clientSessionKey,
        activityInfo = practiceStats,
        resumeInfo = ActivityResumeInfo.Practice(
            solriNoId,
            courseName,
            clientSessionKey,
            simType == GolfSimFeatureType.TRU_GOLF_E6_CONNECT,
        ),
    )
}

/**
 * Maps the server's fairway keys to the FIT enum. Any other key, including null, becomes INVALID.
 */
private fun fairwayTypeFromAPIKey(key: String?) = when (key) {
    "HIT" -> GolfFairwayType.IN_FAIRWAY
    "LEFT" -> GolfFairwayType.MISSED_LEFT
    "RIGHT" -> GolfFairwayType.MISSED_RIGHT
    "NO_FAIRWAY" -> GolfFairwayType.NO_FAIRWAY
    else -> GolfFairwayType.INVALID
}

/**
 * The inverse of fairwayTypeFromAPIKey for the four valid types. Because INVALID maps to null, an
 * unknown server key comes back as null after a round trip.
 */
internal fun GolfFairwayType.toKey() = when (this) {
    GolfFairwayType.IN_FAIRWAY -> "HIT"
    GolfFairwayType.MISSED_LEFT -> "LEFT"
    GolfFairwayType.MISSED_RIGHT -> "RIGHT"
    GolfFairwayType.NO_FAIRWAY -> "NO_FAIRWAY"
    GolfFairwayType.INVALID -> null  // Send blank for Invalid types
}

/**
 * A missing player name is shown as the no_value string. The last flag is true when the comment's
 * profile id equals the signed-in user's cached id.
 */
internal fun LeaderboardCommentDTO.toCommentData(): CommentData {
    return CommentData(
        id,
        playerName ?: GarminGolfApplication.getAppContext().getString(R.string.no_value),
        UserBizMgr.filterMatchingImageSize(playerImageUrls, "LARGE")?.url,
        commentBody,
        commentTimestamp,
        UserBizMgr.getSignedInUserProfileIDFromCache() == playerProfileId
    )
}

/**
 * Any value outside the five listed types maps to "stroke_play", so such rounds pass the known-key
 * checks as stroke play.
 */
internal fun GolfScoringType.toScoringTypeKey() = when(this) {
    GolfScoringType.STROKE_PLAY -> "stroke_play"
    GolfScoringType.STABLEFORD -> "stableford"
    GolfScoringType.MATCH_PLAY -> "match_play"
    GolfScoringType.SKINS_GAME -> "skins_game"
    GolfScoringType.SCRAMBLE -> "scramble"
    else -> "stroke_play"
}

/**
 * A tee box level takes priority and is formatted through level_placeholder. Otherwise the raw
 * teeBox text is returned, which may be null.
 */
fun ScorecardDetailDTO.getTeeBox(): String? {
    return teeBoxLevel?.let { teeBoxLevel ->
        val context = GarminGolfApplication.getAppContext()
        context.getString(R.string.level_placeholder, teeBoxLevel.toString())
    } ?: teeBox
}

/**
 * The start time is passed as epoch milliseconds.
 */
internal fun ActivityDataScorecard.toLaunchData(): ActivityLaunchData {
    return ActivityLaunchData(
        this.isRoundActive,
        this.id,
        this.leaderboardId,
        this.startTime.toDate().time
    )
}

/**
 * The case-insensitive inverse of toScoringTypeKey for its five keys. A null or unknown key gives
 * null.
 */
fun toGolfScoringType(keyScoringType: String?) : GolfScoringType? {
    return when (keyScoringType?.lowercase()) {
        "stroke_play" -> GolfScoringType.STROKE_PLAY
        "stableford" -> GolfScoringType.STABLEFORD
        "match_play" -> GolfScoringType.MATCH_PLAY
        "skins_game" -> GolfScoringType.SKINS_GAME
        "scramble" -> GolfScoringType.SCRAMBLE
        else -> null
    }
}
