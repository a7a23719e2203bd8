/*
 * Receives a social profile from a background task and, on completion, builds a full fake
 * scorecard from the chosen course, tee box, hole range and guest count, then saves it. onResults
 * stores the profile in the shared reference and onComplete reads it, so the profile must arrive
 * before completion. Hole scores for the player and every guest come from generateHoles with one
 * Random seeded by the start time, so the same start time repeats the same round. The upload runs
 * later in the view model's scope through saveScorecard.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.dto.gcs.GuestRoundDetailDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import com.garmin.android.apps.golf.service.PlayerRoundOptionsDTO
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.scoring.calculateScoreSummary
import com.garmin.android.apps.golf.v3.activity.enums.ActivityRoundType
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class DeveloperAddFakeActivityViewModelScorecardComplete(
    private val socialProfile: Ref.ObjectRef<SocialProfileDTO>,
    private val dateTime: DateTime,
    private val chosenCourseId: Int,
    private val viewModel: DeveloperAddFakeActivityViewModel,
    private val holes: Boolean,
    private val metricsType: Int,
    private val roundType: ActivityRoundType?,
    private val teebox: TeeboxDTO,
    private val submit: Ref.ObjectRef<GolfCourseDetailsDTO>,
    private val chosenHoles: Int,
    private val userProfileId: Int,
    private val chosenName: Int
) : BizOperation.BizOperationResultListener<Any> {

    override fun onComplete(taskId: Long, operationStatus: BizOperation.OperationStatus) {
        info(
            "DeveloperAddFakeActivityViewModel",
            "createScorecard: creating scorecard data ${dateTime.millis} $dateTime"
        )

        val currentUserId = UserBizMgr.getSignedInUserProfileIDFromCache()
        // One generator is shared by the player and all guests. Guest holes therefore differ from
        // the player's, while the whole set stays repeatable for a given start time.
        val random = Random(dateTime.millis)

        val scorecard = ScorecardDetailDTO()
        scorecard.id = -1
        scorecard.playerProfileId = currentUserId.toInt()
        scorecard.roundPlayerName = socialProfile.element.fullName
        scorecard.courseGlobalId = chosenCourseId
        scorecard.frontNineGlobalCourseId = chosenCourseId
        scorecard.backNineGlobalCourseId = null
        scorecard.scoreType = viewModel.scoreType.value.toString()
        scorecard.setUseHandicapScoring(false)
        scorecard.setUseStrokeCounting(true)
        scorecard.setDistanceWalked(null)
        scorecard.setStepsTaken(null)
        scorecard.inProgress = false
        // excludeFromStats is true whenever holes is false. metricsType also sets how many holes
        // are generated below.
        scorecard.excludeFromStats = !holes
        scorecard.holesCompleted = metricsType

        scorecard.publicRound = roundType == ActivityRoundType.GOLF_ROUND || roundType == ActivityRoundType.GOLF_SIM_ROUND
        scorecard.playerHandicap = 0
        scorecard.teeBox = teebox.Name
        // Hole handicaps are joined with no separator, so handicaps 7, 15 and 3 give "7153".
        scorecard.setCourseHandicapStr(submit.element.Holes.joinToString("") { hole ->
            hole.getHandicap(teebox.Type).toString()
        })
        scorecard.handicapType = teebox.Type
        scorecard.backNineTeeBox = null
        scorecard.backNineHandicapType = null
        scorecard.teeBoxRating = teebox.Rating
        scorecard.teeBoxSlope = teebox.Slope?.toInt()
        scorecard.sensorOnPutter = false
        scorecard.setStartingHole(chosenHoles)

        val startTimeFit = com.garmin.fit.DateTime(dateTime.toDate())
        // The end copies the start before 10800 is added, so the start and end texts differ by
        // exactly that amount.
        val endTimeFit = com.garmin.fit.DateTime(startTimeFit)
        // The fake round lasts three hours
        endTimeFit.add(com.garmin.fit.DateTime(10800L))
        val startTimeText = startTimeFit.timestamp.toString()
        val endTimeText = endTimeFit.timestamp.toString()
        scorecard.startTime = startTimeText
        scorecard.formattedStartTime = startTimeText
        scorecard.endTime = endTimeText
        scorecard.setFormattedEndTime(endTimeText)
        scorecard.setLastModifiedDt(startTimeText)

        // Checked by the ordinal of ActivityRoundType
        scorecard.roundType = if (roundType?.ordinal == 2 || roundType?.ordinal == 3) "SIMULATION" else "ALL"
        // Hole numbers start at chosenHoles and wrap at userProfileId. With chosenHoles 15,
        // metricsType 9 and userProfileId 18, they run 15, 16, 17, 18, 1, 2, 3, 4, 5.
        val holesArray = (1..metricsType).map { (it + chosenHoles - 2) % userProfileId + 1 }
        scorecard.holes = viewModel.generateHoles(holesArray, random, dateTime, holes)
        // Guests are numbered 2 to chosenName, so a chosenName of 1 or less gives no guests and a
        // null array.
        if (chosenName > 1) {
            val guestRounds = mutableListOf<GuestRoundDetailDTO>()
            for (i in 2..chosenName) {
                val guestRound = GuestRoundDetailDTO()
                guestRound.name = "Player $i"
                guestRound.handicap = null
                val teeboxes = submit.element.Teeboxes
                // Guest i takes the course tee box at index i - 1 when the course has that many.
                // With two tee boxes and three players, Player 2 uses the second one and Player 3
                // falls back to the player's tee box.
                val testTee = if (teeboxes.size >= i) {
                    teeboxes[i - 1]
                } else {
                    teebox
                }
                guestRound.teeName = testTee.Name
                guestRound.teeBoxType = testTee.Type
                guestRound.teeBoxRating = testTee.Rating?.let { it.toInt().toShort() }
                guestRound.teeBoxSlope = testTee.Slope
                guestRound.holes = viewModel.generateHoles(holesArray, random, dateTime, holes)
                guestRounds.add(guestRound)
            }
            scorecard.guestRounds = guestRounds.toTypedArray()
        } else {
            scorecard.guestRounds = null
        }

        // The pars feed calculateScoreSummary, which fills the strokes that are copied into
        // handicappedStrokes next, so the copy must follow the call.
        val preparedPars = submit.element.CoursePars.map { it.Par.toInt() }
        calculateScoreSummary(scorecard, preparedPars, false, null)
        scorecard.handicappedStrokes = scorecard.strokes

        info(
            "DeveloperAddFakeActivityViewModel",
            "createScorecard: creating player round options from scorecard and social profile"
        )

        val playerRoundOptions = PlayerRoundOptionsDTO(scorecard, socialProfile.element, currentUserId)

        info("DeveloperAddFakeActivityViewModel", "createScorecard: saving the scorecard")

        // The save is launched and not awaited, so onComplete returns before the upload finishes.
        viewModel.viewModelScope.launch {
            viewModel.saveScorecard(scorecard, playerRoundOptions, submit, random, operationStatus)
        }
    }

    override fun onResults(taskId: Long, resultSource: BizOperation.ResultSource, data: Any) {
        // The cast throws if the task delivers anything other than a SocialProfileDTO.
        socialProfile.element = data as SocialProfileDTO
    }
}
