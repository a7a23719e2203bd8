/*
 * First step of the request chain. It reacts to the front course details lookup and, on success,
 * starts the front download base path lookup for the same course id, which then serves as
 * frontCourseId for the rest of the chain.
 */
package com.garmin.unity.apps.golf

import android.util.Log
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.ui.activities.playcourse.model.Start3DHoleMapsRequest
import kotlin.jvm.internal.Ref

/**
 * Receives the front course details and then looks up the front course download base path.
 */
class FrontDetailsCallback(
    private val fragment: UnityGolfShotMapFragment
) : Course3dRepository.Course3dQueryCallback<GolfCourseDetailsDTO> {
    override fun onFound(courseGlobalId: Int, result: GolfCourseDetailsDTO) {
        // New holders are made for each found course and shared by reference among all later
        // callbacks of this chain, so each callback can read what earlier ones wrote.
        val backNineCourseDetailsDTO: Ref.ObjectRef<GolfCourseDetailsDTO?> = Ref.ObjectRef()
        val start3DMapsReq: Ref.ObjectRef<Start3DHoleMapsRequest?> = Ref.ObjectRef()
        androidx.documentfile.provider.a_2.w("onUnityInterfaceReady: Course3dRepository.retrieveCourseDetails returned: ", result.Name, "UnityGolfShotFrag")
        Course3dRepository.retrieve3DDownloadBasePath(
            courseGlobalId, FrontBasePathCallback(
                start3DMapsReq,
                fragment,
                result,
                backNineCourseDetailsDTO,
                courseGlobalId
            )
        )
    }

    override fun onNotFound(courseGlobalId: Int) {
        val msg = "onUnityInterfaceReady: retrieveCourseDetails - CourseId $courseGlobalId not found"
        Log.wtf("UnityGolfShotFrag", msg)
        fragment.unityShotMapDelegate.setTitle(msg)
    }
}
