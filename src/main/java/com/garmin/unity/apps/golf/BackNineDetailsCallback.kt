/*
 * Second-to-last step of the chain that builds a 3D hole maps request, reacting to the back nine
 * course details lookup. Found details go into the shared backNineCourseDetailsDTO holder, and
 * then the back nine download base path lookup starts. A miss ends the chain with the request
 * built from the front course alone.
 */
package com.garmin.unity.apps.golf

import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.ui.activities.playcourse.model.Start3DHoleMapsRequest
import kotlin.jvm.internal.Ref

/**
 * Stores the back nine course details and then looks up the back nine download base path.
 */
class BackNineDetailsCallback(
    private val backNineCourseDetailsDTO: Ref.ObjectRef<GolfCourseDetailsDTO?>,
    private val backNineCourseId: Int,
    private val start3DMapsReq: Ref.ObjectRef<Start3DHoleMapsRequest?>,
    private val fragment: UnityGolfShotMapFragment,
    private val frontCourseDetailsDTO: GolfCourseDetailsDTO?,
    private val path: String,
    private val frontCourseId: Int
) : Course3dRepository.Course3dQueryCallback<GolfCourseDetailsDTO> {
    override fun onFound(courseGlobalId: Int, result: GolfCourseDetailsDTO) {
        // Stored before the path lookup starts, so BackNinePathCallback, which reads this same
        // holder, sees these details when it builds the combined request.
        backNineCourseDetailsDTO.element = result

        Course3dRepository.retrieve3DDownloadBasePath(
            backNineCourseId, BackNinePathCallback(
                start3DMapsReq,
                fragment,
                frontCourseDetailsDTO,
                backNineCourseDetailsDTO,
                path,
                frontCourseId,
                backNineCourseId
            )
        )
    }

    override fun onNotFound(courseGlobalId: Int) {
        // start3DMapsReq already holds the front-only request set by FrontBasePathCallback, so the
        // fragment still receives a request for the front course.
        fragment.handle3dMapRequest(start3DMapsReq.element, frontCourseId)
        ScorecardShotsMapCallbacks.logWithNumber(backNineCourseId, "onUnityInterfaceReady: The back nine course detail is not available ", "UnityGolfShotFrag")
    }
}
