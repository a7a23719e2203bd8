/*
 * Adapts the 3D course repository's query callback to two plain lambdas: a found result is passed
 * on unchanged, while a miss passes a message naming the course id to error under the
 * CourseDetailsUtil tag, shows it as a short toast on the application context and then runs the
 * not-found lambda.
 */
package com.garmin.android.apps.golf.util

import android.widget.Toast
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository

class CourseDetailsQueryCallback(
    private val successCallback: (GolfCourseDetailsDTO) -> Unit,
    private val notFoundCallback: () -> Unit
) : Course3dRepository.Course3dQueryCallback<GolfCourseDetailsDTO> {
    override fun onFound(courseId: Int, result: GolfCourseDetailsDTO) {
        successCallback(result)
    }

    override fun onNotFound(courseId: Int) {
        val errorMessage = "No course details for course $courseId"
        error("CourseDetailsUtil", "retrieveCourseDetails: $errorMessage")

        val context = GarminGolfApplication.appContext
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()

        notFoundCallback()
    }
}
