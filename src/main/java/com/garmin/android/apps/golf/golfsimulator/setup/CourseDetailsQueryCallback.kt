/*
 * Passes the result of a 3D course details lookup on to the host: found details go to the listener
 * together with the course that was clicked, while a missing result is only logged and shown to
 * the user as a short toast naming the 3D course id.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import android.widget.Toast
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.util.debug

internal class CourseDetailsQueryCallback(
    private val listener: SelectCourse3dFragment.Listener,
    private val course: GolfCourseDTO
) : Course3dRepository.Course3dQueryCallback<GolfCourseDetailsDTO> {
    override fun onFound(course3dId: Int, result: GolfCourseDetailsDTO) {
        listener.onCourseDetailsLoaded(
            course,
            result
        )
    }

    /**
     * The listener is not called on this path, so the toast and the debug log are the only outcome
     * of a failed lookup.
     */
    override fun onNotFound(course3dId: Int) {
        val msg = "No course details for course $course3dId"
        debug("SelectCourse3dFragment", "[onCourseClick|downloadCourse.onChanged] $msg")
        Toast.makeText(
            GarminGolfApplication.getAppContext(),
            msg,
            Toast.LENGTH_SHORT
        ).show()
    }

}
