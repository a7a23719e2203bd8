/*
 * Turns a golf simulator session into scorecard service requests: it starts a scorecard round for
 * each player and later uploads each player's per-hole results. startRound fetches the signed-in
 * user's social profile through StartRoundListener, which calls startScorecardRound with course
 * details, either directly or through StartRoundCourseCallback. startScorecardRound builds one
 * PlayerRoundOptionsDTO per player and sends a start-round intent. uploadHoleResults converts a
 * GolfSimResult's shot histories into PlayerHoleResultsDTO objects and sends a record-results
 * intent. Both intents go through startScorecardService, which starts the service directly,
 * schedules a WorkManager job or starts a foreground service.
 */
package com.garmin.android.apps.golf.golfsimulator

import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.enums.GolfSimFairwayLie
import com.garmin.android.apps.golf.enums.HoleFinishedReason
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimStartGameParams
import com.garmin.android.apps.golf.service.PlayerHoleResultsDTO
import com.garmin.android.apps.golf.service.PlayerRoundOptionsDTO
import com.garmin.android.apps.golf.service.ScorecardService
import com.garmin.android.apps.golf.service.ScorecardServiceWorker
import com.garmin.android.apps.golf.util.GolfServiceCompat
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.fit.GolfRoundType
import com.garmin.unity.apps.golf.model.GolfSimResult
import java.util.HashMap
import kotlin.jvm.internal.Ref

object GolfSimScorecardStrategy {

    internal const val LOG_TAG = "SimScorecardStrategy"
    private const val ACTION_START_ROUND = "action.start.round"
    private const val ACTION_RECORD_PLAYERS_HOLES_RESULTS = "action.record.players.hole.results"

    /**
     * Every intent built here and every service start use this application context.
     */
    internal val appContext = GarminGolfApplication.appContext
    private val userBizMgr = UserBizMgr()

    /**
     * Reads the signed-in user's social profile from the cache; StartRoundListener then starts
     * the scorecard round with it.
     */
    fun startRound(gameParams: GolfSimStartGameParams, deviceId: Long) {
        // The new Ref holder is shared by the listener and any course callback it creates. The
        // listener fills it in onResults and reads it in onComplete, so the profile has to arrive
        // before completion or the round start throws.
        userBizMgr.getSignedInUserSocialProfileFromCache(
            BizOperation.Priority.DEFAULT_PRIORITY,
            StartRoundListener(Ref.ObjectRef(), gameParams, deviceId)
        )
    }

    fun startScorecardRound(
        courseDetailsDTO: GolfCourseDetailsDTO,
        socialProfileDTO: SocialProfileDTO,
        gameParams: GolfSimStartGameParams,
        deviceId: Long
    ) {
        with(gameParams) {
            val golfSimLeaderboardId = golfSimLeaderboardId
            val privateScorecard = socialProfileDTO.makeGolfScorecardsPrivate
            // Each player becomes one options entry, so the output array has as many entries as
            // gameParams.players.
            val playersOptionsDTO = players.map { player ->
                val profileId = player.id.toLong()
                // The tee box is the first one whose TeeSetId matches. It is null when the player
                // has no teeSetId or no tee box matches, and then name, rating and slope are all
                // sent as null.
                val teeBoxName = player.teeSetId?.let { teeSetId ->
                    courseDetailsDTO.Teeboxes.firstOrNull { it.TeeSetId == teeSetId }
                }

                debug(
                    forClass = LOG_TAG,
                    message = "[newPlayerRoundOptionsDTO] profileId=$profileId; privateScorecard=${privateScorecard!!}; teeBoxDTO=$teeBoxName; leaderboardId=$golfSimLeaderboardId"
                )

                val scorecardRoundOptions = PlayerRoundOptionsDTO()
                golfSimLeaderboardId?.let {
                    scorecardRoundOptions.golfSimLeaderboardId = it
                }
                // The gender flag comes from the signed-in user, so every player in the round gets
                // the same value.
                scorecardRoundOptions.isPlayerGenderMale = UserBizMgr.isSignedInUserGenderMale()
                scorecardRoundOptions.allowGolfLiveScoring = false

                // A scorecard is private only when the user's profile asks for it and no
                // leaderboard id was set. For example, a leaderboard round with a private profile
                // still sends false.
                scorecardRoundOptions.makeGolfScorecardPrivate =
                    scorecardRoundOptions.golfSimLeaderboardId == null && privateScorecard
                scorecardRoundOptions.scoreKeeperProfileID = profileId
                scorecardRoundOptions.playerProfileID = profileId
                scorecardRoundOptions.playerName = player.name
                // Handicap is fixed at 0. The matching hole results also allot no strokes, so
                // adjusted and raw totals stay equal.
                scorecardRoundOptions.playerCourseHandicap = 0.toShort()
                scorecardRoundOptions.teeBoxName = teeBoxName?.Name
                scorecardRoundOptions.teeBoxRating = teeBoxName?.Rating
                scorecardRoundOptions.teeBoxSlope = teeBoxName?.Slope
                scorecardRoundOptions.fitRoundTypeValue =
                    GolfRoundType.valueOf("SIMULATION").a

                scorecardRoundOptions.isScorecardExcludedFromStats = true

                scorecardRoundOptions
            }.toTypedArray()

            // With no players, no intent is sent and only an error is logged.
            if (playersOptionsDTO.isNotEmpty()) {
                val startRoundIntent = Intent(appContext, ScorecardService::class.java).apply {
                    action = ACTION_START_ROUND
                    putExtra(ScorecardService.EXTRA_COURSE_DETAILS_DTO, courseDetailsDTO)
                    putExtra(
                        ScorecardService.EXTRA_PLAYERS_ROUND_OPTIONS_DTOS,
                        playersOptionsDTO
                    )
                    putExtra(ScorecardService.EXTRA_DEVICE_ID, deviceId)
                }
                startScorecardService(startRoundIntent)
            } else {
                error(
                    LOG_TAG,
                    "No valid player round options for current Golf Sim round. Course ID : ${gameParams.course.id}"
                )
            }
        }
    }

    /**
     * Builds the result for one player and one hole. The calculatedPar argument is stored as the
     * hole number.
     */
    private fun createPlayerHoleResults(
        profileId: Long,
        calculatedPar: Int,
        selectedFairwayLie: Int,
        numStrokes: Int,
        numPutts: Int?
    ): PlayerHoleResultsDTO {
        debug(
            LOG_TAG,
            "[newPlayerHoleResultsDTO] Upload scorecard for $calculatedPar ($numStrokes)"
        )

        val playerHoleResultsDTO = PlayerHoleResultsDTO()
        playerHoleResultsDTO.mProfileID = profileId
        playerHoleResultsDTO.mHoleNbr = calculatedPar.toShort()
        // Maps the simulator lie code to a FIT fairway value. Any code with no matching
        // GolfSimFairwayLie falls back to INVALID.
        playerHoleResultsDTO.mFitFairwayTypeValue =
            (GolfSimFairwayLie.values().firstOrNull { it.value == selectedFairwayLie }
                ?: GolfSimFairwayLie.INVALID).fitLie.value
        playerHoleResultsDTO.mNbrPutts = numPutts?.toByte()
        playerHoleResultsDTO.mTotalStrokes = numStrokes.toByte()
        playerHoleResultsDTO.mHandicapAllottedStrokes = 0.toByte()
        // The handicap-adjusted total equals the raw strokes because the allotted strokes are set
        // to 0 just above.
        playerHoleResultsDTO.mTotalStrokesHandicapAdjusted = numStrokes.toByte()
        return playerHoleResultsDTO
    }

    /**
     * [Intent] action against [ScorecardService]
     */
    internal fun startScorecardService(scorecardServiceIntent: Intent) {
        val context = appContext
        if (GolfServiceCompat.isNotificationServiceOn(context)) {
            // Notification service is running; start our service right away
            GolfServiceCompat.startServiceIfAvailable(context, scorecardServiceIntent)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Schedule a task to start this via WM
                val workManager = WorkManager.getInstance(context)
                // All requests share one unique work name with APPEND_OR_REPLACE. A record-results
                // request queued while a start-round request is still pending therefore runs after
                // it. If the pending chain has failed or been cancelled, the new request replaces
                // it.
                workManager
                    .beginUniqueWork(
                        "SimScorecardStrategy",
                        ExistingWorkPolicy.APPEND_OR_REPLACE,
                        ScorecardServiceWorker.scheduleJob(scorecardServiceIntent)
                    )
                    .enqueue()
            } else {
                // Below Android 12 the service is started as a foreground service
                ContextCompat.startForegroundService(context, scorecardServiceIntent)
            }
        }
    }

    /**
     * Sends the results of every hole of every player in one intent. It does not wait for a reply.
     */
    fun uploadHoleResults(endRoundRequest: GolfSimResult) {
        debug(LOG_TAG, "[uploadHoleResults] Received $endRoundRequest")

        val shotHistories = endRoundRequest.shotHistories
        // The map is keyed by the player id string, so a repeated player id keeps only the holes
        // from its last shot history.
        val results = HashMap<String, Array<PlayerHoleResultsDTO>>()
        for (shotHistory in shotHistories) {
            try {
                val playerId = shotHistory.playerId
                val playerHoleResults = mutableListOf<PlayerHoleResultsDTO>()
                val holeRecords = shotHistory.holeRecords
                for (holeRecord in holeRecords) {
                    val holeFinishedReason = holeRecord.finishedReason
                    val holeFinishedReasonEnum = HoleFinishedReason.values().firstOrNull {
                        it.value == holeFinishedReason
                    } ?: HoleFinishedReason.NONE
                    val holeNumber = holeRecord.holeNumber
                    val shots = holeRecord.shots
                    val numberOfStrokes = shots.size
                    val numberOfPenaltyStrokes = shots.sumOf { it.penaltyStrokeCount }
                    // Each shot counts as one stroke plus its penalty strokes. For example, 4
                    // shots, one of them with 2 penalties, give 4 + 2 = 6.
                    val totalNumberOfStrokes = numberOfStrokes + numberOfPenaltyStrokes

                    // A forfeited hole counts as 10 strokes
                    var resultNumberOfStrokes = totalNumberOfStrokes
                    if (holeFinishedReasonEnum == HoleFinishedReason.FORFEITED) {
                        // This replaces the counted total in both directions: 12 shots or 3 shots
                        // on a forfeited hole both record 10.
                        resultNumberOfStrokes = 10
                    }
                    // Putts are left null when the hole has no known finish reason or was
                    // forfeited. Otherwise the recorded putt count is sent.
                    val resultNumberOfPutts: Int? =
                        if (listOf(HoleFinishedReason.NONE, HoleFinishedReason.FORFEITED)
                                .contains(holeFinishedReasonEnum)
                        ) {
                            null
                        } else {
                            holeRecord.putts
                        }

                    debug(
                        LOG_TAG,
                        "[compileRoundResultForAllPlayers] holeNumber=$holeNumber, numberOfStrokes=$numberOfStrokes, numberOfPenaltyStrokes=$numberOfPenaltyStrokes"
                    )
                    playerHoleResults.add(
                        createPlayerHoleResults(
                            playerId.toLong(),
                            holeNumber,
                            holeRecord.fairwaysHit,
                            resultNumberOfStrokes,
                            resultNumberOfPutts
                        )
                    )
                }

                // This is reached only if every hole of this player converted, because the id
                // parse in createPlayerHoleResults comes first.
                results[playerId] = playerHoleResults.toTypedArray()
            } catch (e: NumberFormatException) {
                // A player whose id is not a number is left out
            }
        }

        debug(LOG_TAG, "[uploadHoleResults] Received $results")

        val playerResultsDTOs = mutableListOf<PlayerHoleResultsDTO>()
        // The flattened array follows HashMap iteration order, not the order of the shot
        // histories. Holes of one player stay together in their original order.
        for (result in results.entries.iterator()) {
            playerResultsDTOs.addAll(result.value)
        }
        val holeResultsDTOs = playerResultsDTOs.toTypedArray()

        debug(LOG_TAG, "[uploadHoleResults] Upload scorecard for $holeResultsDTOs")

        val recordHoleResultIntent = Intent(appContext, ScorecardService::class.java).apply {
            action = ACTION_RECORD_PLAYERS_HOLES_RESULTS
            putExtra(
                ScorecardService.EXTRA_PLAYERS_HOLE_RESULTS_DTOS,
                holeResultsDTOs
            )
        }
        startScorecardService(recordHoleResultIntent)
    }
}
