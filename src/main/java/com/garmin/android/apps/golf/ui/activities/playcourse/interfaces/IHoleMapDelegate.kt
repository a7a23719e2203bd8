package com.garmin.android.apps.golf.ui.activities.playcourse.interfaces

import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.golfsimulator.model.CourseParams
import com.garmin.android.apps.golf.ui.activities.playcourse.model.Start3DHoleMapsRequest

interface IHoleMapDelegate {
    fun getCourseId(): Long?
    fun getPlayerProfileId(): Long?
    fun getRoundTypeId(): Int?
    fun setTournamentMode(active: Boolean)
    fun isTournamentModeOn(): Boolean
    /**
     * courseId is a String here, while getCourseId returns a Long.
     */
    fun createCourseParams(
        frontCourseDetails: GolfCourseDetailsDTO,
        courseId: String?
    ): CourseParams

    /**
     * Only the front course details are required. The back course, access token and course id may
     * all be null.
     */
    fun createStart3DHoleMapsRequest(
        frontCourseDetails: GolfCourseDetailsDTO,
        backCourseDetails: GolfCourseDetailsDTO?,
        userAccessToken: String?,
        courseId: String?
    ): Start3DHoleMapsRequest

    fun setFrontCourseId(courseId: String)
    fun setGreenDistance(yards: Float)

    fun setBaseUrl(url: String)

    /**
     * The request that starts the 3D hole maps from the course details and the 3D download paths
     * of the front nine and, when there is one, the back nine.
     */
    fun createStart3DRequest(
        frontCourseDetails: GolfCourseDetailsDTO,
        backCourseDetails: GolfCourseDetailsDTO?,
        front3DPath: String,
        back3DPath: String?
    ): Start3DHoleMapsRequest

    /** The course id of the back nine, or null when the course has none. */
    fun getBackNineCourseId(): Long?

    fun reportWarning(message: String)
    fun showFailure(message: String)
    fun setCameraAtDefault(isAtDefault: Boolean)
    fun setDeviationAngle(angle: Float)

    /** The hole index restored with the saved state, or null when none was restored. */
    fun getRestoredHoleIndex(): Int?
}
