/*
 * Handles the reply to a course-details lookup made for a simulator round that is not tied to a
 * leaderboard. When the course is found, it starts the scorecard round through
 * GolfSimScorecardStrategy.startScorecardRound, using the social profile held in the Ref shared
 * with StartRoundListener.
 */
package com.garmin.android.apps.golf.golfsimulator

import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.golfsimulator.GolfSimScorecardStrategy.LOG_TAG
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimStartGameParams
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.util.error
import kotlin.jvm.internal.Ref

class StartRoundCourseCallback(
    private val socialProfileDTO: Ref.ObjectRef<SocialProfileDTO?>,
    private val gameParams: GolfSimStartGameParams,
    private val deviceId: Long
) : Course3dRepository.Course3dQueryCallback<GolfCourseDetailsDTO> {

    /**
     * The profile holder must already have been filled by StartRoundListener.onResults. If it is
     * empty, this throws and no round is started.
     */
    override fun onFound(courseId: Int, result: GolfCourseDetailsDTO) {
        GolfSimScorecardStrategy.startScorecardRound(
            result,
            socialProfileDTO.element
                ?: throw UninitializedPropertyAccessException("lateinit property socialProfile has not been initialized"),
            gameParams,
            deviceId
        )
    }

    /**
     * Only logs the missing course id; no scorecard round is started and the caller is not
     * notified.
     */
    override fun onNotFound(courseId: Int) {
        error(
            LOG_TAG,
            "Course $courseId not found"
        )
    }
}
