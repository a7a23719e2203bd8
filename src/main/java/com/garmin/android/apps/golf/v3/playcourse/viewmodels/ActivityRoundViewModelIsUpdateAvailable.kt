package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import com.garmin.android.apps.golf.dto.omt.CourseUpdateDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.retrofit.OmtRetrofitManager

/**
 * Checks whether an update for the given course is available.
 *
 * @param courseID  The ID of the course to check.
 * @param currentBuildID The current build ID of the course.
 * @return `null` on a request error, otherwise `true` if an update for the course is available, `false` otherwise.
 */
internal suspend fun checkForUpdate(courseID: Int, currentBuildID: Int): Boolean? {
    return when (val result = OmtRetrofitManager.getInstance().checkForCourseUpdates(courseID, currentBuildID)) {
        is RetrofitResult.Error -> null
        is RetrofitResult.Success -> {
            // Only the first returned entry is read. An empty list is logged and reported as
            // false.
            val courseUpdateDTO: CourseUpdateDTO? = result.value.getOrNull(0)
            if (courseUpdateDTO != null) {
                // For example, current build 41 and returned build 42 give true. Equal or lower
                // builds give false.
                return courseUpdateDTO.buildId > currentBuildID
            }
            error("ActivityRoundViewModel", "isUpdateAvailable: No update info returned for course $courseID with build $currentBuildID")
            false
        }
    }
}
