/*
 * Reacts to the front course download base path lookup. It first builds a front-only request and
 * stores it in start3DMapsReq, so every later step has a request to fall back on. When
 * getHoleCount() gives a non-null value, that value is passed as the id to getCourseDetails, and
 * the back nine callbacks take over handing the request to the fragment. Otherwise this callback
 * hands the request over itself.
 */
package com.garmin.unity.apps.golf

import android.util.Log
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.ui.activities.playcourse.model.Start3DHoleMapsRequest
import com.garmin.android.apps.golf.util.debug
import kotlin.jvm.internal.Ref

/**
 * Builds the front course request from its download base path, then either continues with the
 * back nine course or hands the request to the fragment.
 */
class FrontBasePathCallback(
    private val start3DMapsReq: Ref.ObjectRef<Start3DHoleMapsRequest?>,
    private val fragment: UnityGolfShotMapFragment,
    private val frontCourseDetailsDTO: GolfCourseDetailsDTO?,
    private val backNineCourseDetailsDTO: Ref.ObjectRef<GolfCourseDetailsDTO?>,
    private val frontCourseId: Int
) : Course3dRepository.Course3dQueryCallback<String> {
    override fun onFound(courseGlobalId: Int, result: String) {
        debug("UnityGolfShotFrag", "onUnityInterfaceReady: Course3dRepository.retrieve3DDownloadBasePath onFOUND $result")

        // Back nine details and back nine base path are null here; BackNinePathCallback fills
        // those two slots later.
        start3DMapsReq.element = fragment.unityShotMapDelegate.build3DHoleMapsRequest(
            frontCourseDetailsDTO, null, result, null)


        val backNineCourseId = fragment.unityShotMapDelegate.getHoleCount()?.toInt()
        if (backNineCourseId != null) {
            Course3dRepository.getCourseDetails(
                backNineCourseId, BackNineDetailsCallback(
                    backNineCourseDetailsDTO,
                    backNineCourseId,
                    start3DMapsReq,
                    fragment,
                    frontCourseDetailsDTO,
                    result,
                    frontCourseId
                )
            )
            // Returning here keeps the fragment from receiving the request twice, because every
            // outcome of the back nine chain already calls handle3dMapRequest.
            return
        }
        fragment.handle3dMapRequest(start3DMapsReq.element, frontCourseId)
    }

    override fun onNotFound(courseGlobalId: Int) {
        val msg = "onUnityInterfaceReady: retrieve3DDownloadBasePath - CourseId $courseGlobalId not found"
        Log.wtf("UnityGolfShotFrag", msg)
        // No request reaches the fragment on this path; the message is only logged and shown as
        // the title.
        fragment.unityShotMapDelegate.setTitle(msg)
    }
}
