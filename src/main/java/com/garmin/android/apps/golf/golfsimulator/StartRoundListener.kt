/*
 * Receives the outcome of the signed-in user's cached social profile request and then chooses
 * where the course details come from. onResults stores the profile in the Ref shared with
 * StartRoundCourseCallback. onComplete then either takes the course from the current tournament
 * info for a leaderboard round or asks Course3dRepository to look up the course by id, passing
 * StartRoundCourseCallback to finish the start.
 */
package com.garmin.android.apps.golf.golfsimulator

import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.golfsimulator.GolfSimScorecardStrategy.LOG_TAG
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimStartGameParams
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import kotlin.jvm.internal.Ref

class StartRoundListener(
    private val socialProfileDTO: Ref.ObjectRef<SocialProfileDTO?>,
    private val gameParams: GolfSimStartGameParams,
    private val deviceId: Long
) : BizOperation.BizOperationResultListener<Any> {

    /**
     * Only a SUCCESS status continues; any other status logs an error and starts nothing.
     */
    override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
        if (status === BizOperation.OperationStatus.SUCCESS) {
            // Leaderboard round: course details come from the tournament info
            if (gameParams.golfSimLeaderboardId != null && (gameParams.golfSimLeaderboardId!!) > 0) {
                val liveScoringTournamentInfo = Course3dRepository.getTournamentInfo()
                val courseDetails =
                    liveScoringTournamentInfo?.golfCourseDetails
                // If there is no tournament info or it carries no course details, nothing is
                // started and nothing is logged.
                courseDetails?.let {
                    GolfSimScorecardStrategy.startScorecardRound(
                        courseDetails,
                        socialProfileDTO.element
                            ?: throw UninitializedPropertyAccessException("lateinit property socialProfile has not been initialized"),
                        gameParams,
                        deviceId
                    )
                }
            } else {
                // Otherwise look up the course details by course id first
                val courseIdFound = gameParams.course.id!!
                // The course id must be non-null here, otherwise the non-null assertion above
                // throws before the lookup.
                Course3dRepository.retrieveCourseDetails(
                    courseIdFound,
                    StartRoundCourseCallback(socialProfileDTO, gameParams, deviceId),
                    null
                )
            }
        } else {
            error(
                LOG_TAG,
                "socialProfileDTO not found"
            )
        }

    }

    /**
     * Only a SocialProfileDTO is kept and any other data is ignored. If several arrive, the last
     * one wins.
     */
    override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: Any) {
        if (data is SocialProfileDTO) {
            socialProfileDTO.element = data
        }
    }
}
