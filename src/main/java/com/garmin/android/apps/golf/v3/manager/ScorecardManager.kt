/*
 * Loads shot sets and course details and saves edited scorecards, combining local repositories
 * with server calls. Shots are fetched from the server first, cached locally on success, and read
 * from the database when the server call fails. Course details go the other way: the database is
 * checked first and the server only when nothing is stored. Saving resolves the front and optional
 * back course through that lookup, builds a FIT scorecard with ScorecardEditSimulator, uploads the
 * resulting bytes and returns the first scorecard the server sends back, or null when input is
 * missing or a step fails.
 */
package com.garmin.android.apps.golf.v3.manager

import com.garmin.android.apps.golf.dto.gcs.GCSGolfStandardDateTime
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.service.PlayerRoundOptionsDTO
import com.garmin.android.apps.golf.service.ScorecardEditSimulator
import com.garmin.android.apps.golf.v3.activity.data.toGolfScoringType
import com.garmin.android.apps.golf.v3.database.repository.CourseRepositoryImpl
import com.garmin.android.apps.golf.v3.database.repository.PlayerClubRepositoryImpl
import com.garmin.android.apps.golf.v3.database.repository.ScorecardRepositoryImpl
import com.garmin.android.apps.golf.v3.retrofit.OmtRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.ScorecardRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.ShotRetrofitManager
import com.garmin.android.devicewifisettings.Glog
import com.garmin.fit.GolfScoringType

/**
 * Shared log tag for every error logged in this file.
 */
private const val TAG = "TAG"

class ScorecardManager(
    private val scorecardRepository: ScorecardRepositoryImpl = ScorecardRepositoryImpl(),
    private val playerClubRepository: PlayerClubRepositoryImpl = PlayerClubRepositoryImpl(),
    private val courseRepository: CourseRepositoryImpl = CourseRepositoryImpl(),
    private val omtRetrofitManager: OmtRetrofitManager = OmtRetrofitManager.getInstance(),
    private val shotRetrofitManager: ShotRetrofitManager = ShotRetrofitManager.getInstance(),
    private val scorecardRetrofitManager: ScorecardRetrofitManager = ScorecardRetrofitManager.getInstance()
) {

    /**
     * Catching Throwable turns any database failure into null, so callers cannot tell a missing
     * shot set from a failed read.
     */
    suspend fun fetchShotsFromLocal(scorecardId: Long) : HoleShotsSetDTO? {
        return try {
            scorecardRepository.getLocalShots(scorecardId)
        } catch (e : Throwable) {
            Glog.error6(TAG, "Fails to get scorecard shots from the database: $e")
            null
        }
    }

    /**
     * 1. Fetch the shot data from the server
     * 2. If it fails, fetch the shots from the database instead
     * 3. Otherwise, add the fetched data into the database
     */
    suspend fun fetchShotsFromServerOrFallback(scorecardId: Long, source: String) : HoleShotsSetDTO? {
        // Fetch from server
        val shotSet = try {
            // Any failure here returns early with the local copy, so the caching block below only
            // ever runs with data that came from the server.
            shotRetrofitManager.getScorecardShots(scorecardId, source, true)
        } catch (e : Throwable) {
            Glog.error6(TAG, "Fails to get scorecard shots from the server, fetch from database instead: $e")
            return fetchShotsFromLocal(scorecardId)
        }

        // Add into the database
        try {
            // Club details are written first, then hole shots, then the whole set; an exception at
            // any step skips the remaining writes but is only logged.
            shotSet.clubDetails?.let { playerClubRepository.updatePlayerClubs(it) }
            shotSet.holeShots?.let { scorecardRepository.insertShotData(it) }
            // Runs last, so the set is not cached if either insert before it throws.
            scorecardRepository.cacheShots(scorecardId, shotSet)
        } catch (e : Throwable) {
            Glog.error6(TAG, "Fails to cache shot data: $e")
        }

        // The server result is returned even when caching failed.
        return shotSet
    }

    suspend fun prepareCourseData(courseId: Int, profileId: Long) : GolfCourseDetailsDTO? {
        // 1. Get the course detail from the database
        var courseDetails : GolfCourseDetailsDTO? =
        try {
            // Only Exception is caught here, so an Error thrown by the repository propagates to
            // the caller.
            courseRepository.getCourseDetail(courseId, profileId)
        } catch (e : Exception) {
            Glog.error6(TAG, "Fails to get course detail from the database: $e")
            null
        }

        // Return the local course detail if it is available
        courseDetails?.let {
            // A stored course wins, so the server is never asked when the database already has
            // details for this course and profile.
            return it
        }

        // Fetch from the server if there is no local course detail
        try {
            // If this throws, courseDetails is still null from the database step, so the method
            // returns null.
            courseDetails = omtRetrofitManager.getCourseDetailsByCourseInfo(courseId)
        } catch (e : Exception) {
            Glog.error6(TAG, "Fails to get course detail from the server: $e")
        }

        return courseDetails
    }

    suspend fun saveScorecard(scorecard : ScorecardDetailDTO, options: PlayerRoundOptionsDTO) : ScorecardDTO? {
        var savedScorecard: ScorecardDTO? = null

        // 0. Verification for getting the required data
        val scorecardId = scorecard.id
        val roundStartTimeStr = scorecard.startTime
        val frontCourseId = scorecard.courseGlobalId
        val playerProfileId = options.playerProfileID
        // All four values are required; if any is null the method returns before any course lookup
        // or network call.
        if (scorecardId == null || roundStartTimeStr == null || frontCourseId == null || playerProfileId == null) {
            Glog.error6(TAG, "Data is insufficient for saving the scorecard, scorecard ID: $scorecardId, round start time: $roundStartTimeStr, front course ID: $frontCourseId, profile ID: $playerProfileId")
            return null
        }


        // 1. Get front course data
        val frontCourseDetails = prepareCourseData(frontCourseId, playerProfileId) ?: run {
            // Reached when the front course is neither in the database nor obtainable from the
            // server.
            Glog.error6(TAG, "Data is insufficient for saving the scorecard, scorecard ID: $scorecardId, round start time: $roundStartTimeStr, front course ID: $frontCourseId, profile ID: $playerProfileId")
            return null
        }

        // 2. Get back course data
        var backCourseDetails : GolfCourseDetailsDTO? = null
        // The back nine is optional; if its lookup fails, backCourseDetails stays null and the
        // scorecard is built from the front course alone.
        scorecard.backNineGlobalCourseId?.let { courseId ->
            backCourseDetails = prepareCourseData(courseId, playerProfileId)
        }

        // 3. build FitScorecard
        val scorecardEditSimulator = ScorecardEditSimulator()
        val startTime = GCSGolfStandardDateTime.getStartTimeDate(roundStartTimeStr)
        // A missing or unrecognised score type falls back to stroke play.
        val golfScoringType = toGolfScoringType(scorecard.scoreType) ?: GolfScoringType.STROKE_PLAY
        val fitScorecard = scorecardEditSimulator.buildFitScorecard(startTime, golfScoringType, options, frontCourseDetails, backCourseDetails, 1, 0)

        // 4. Set FitScorecard with the data and create Fit file
        scorecardEditSimulator.performEditRound(playerProfileId, scorecard, fitScorecard)
        // When the simulator produces no bytes, nothing is uploaded and savedScorecard stays null.
        val fitByteArray = scorecardEditSimulator.performEndEditRound(fitScorecard, scorecardId.toLong(), playerProfileId, null, null, options, false)
        if (fitByteArray == null) {
            Glog.error6(TAG, "Fit file byte array is null!")
        } else {
            // 5. Save data via API
            when (val result = scorecardRetrofitManager.saveScorecard(listOf(fitByteArray))) {
                is RetrofitResult.Success -> {
                    // The upload returns a list; only its first entry is kept, and an empty list
                    // yields null.
                    savedScorecard = result.value.firstOrNull()
                }

                is RetrofitResult.Error -> {
                    Glog.error6(TAG, "Fails to save scorecard to the server: ${result.exception}")
                }
            }
        }

        // Non-null only when the FIT bytes were built and the server accepted them.
        return savedScorecard
    }
}
