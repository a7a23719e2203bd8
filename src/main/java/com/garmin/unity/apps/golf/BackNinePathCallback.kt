/*
 * Final step of the request chain, reacting to the back nine download base path lookup. Both
 * outcomes call handle3dMapRequest once with frontCourseId: success passes the combined request,
 * and failure passes the earlier front-only request.
 */
package com.garmin.unity.apps.golf

import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.ui.activities.playcourse.model.Start3DHoleMapsRequest
import kotlin.jvm.internal.Ref

/**
 * Builds the 3D hole maps request with both nines once the back nine download base path is known.
 */
class BackNinePathCallback(
    private val start3DMapsReq: Ref.ObjectRef<Start3DHoleMapsRequest?>,
    private val fragment: UnityGolfShotMapFragment,
    private val frontCourseDetailsDTO: GolfCourseDetailsDTO?,
    private val backNineCourseDetailsDTO: Ref.ObjectRef<GolfCourseDetailsDTO?>,
    private val path: String,
    private val frontCourseId: Int,
    private val backNineCourseId: Int
) : Course3dRepository.Course3dQueryCallback<String> {
    override fun onFound(courseGlobalId: Int, result: String) {
        // Overwrites the front-only request in the shared holder. Here path is the front course
        // base path and result is the back nine one, filling the two slots that the front call
        // left null.
        start3DMapsReq.element = fragment.unityShotMapDelegate.build3DHoleMapsRequest(
            frontCourseDetailsDTO, backNineCourseDetailsDTO.element, path, result)
        fragment.handle3dMapRequest(start3DMapsReq.element, frontCourseId)
    }

    override fun onNotFound(courseGlobalId: Int) {
        fragment.handle3dMapRequest(start3DMapsReq.element, frontCourseId)
        ScorecardShotsMapCallbacks.logWithNumber(backNineCourseId, "onUnityInterfaceReady: The download base path of back nine course is not available ", "UnityGolfShotFrag")
    }
}
