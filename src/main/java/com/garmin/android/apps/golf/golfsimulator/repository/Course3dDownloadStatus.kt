package com.garmin.android.apps.golf.golfsimulator.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO

@StabilityInferred(parameters = 0)
data class Course3dDownloadStatus(val courseGlobalId: Int, val downloadState: Int) {
    companion object {
        fun create(
            courseGlobalId: Int,
            errorCode: Int,
        ): Course3dDownloadStatus {
            // State 3 is paired with an error code, no progress and no course.
            return Course3dDownloadStatus(courseGlobalId, 3).apply {
                progress = -1f
                this.errorCode = errorCode
                courseDto = null
            }
        }
    }

    /**
     * The no-argument form gives id -1 and state 0.
     */
    constructor() : this(
        courseGlobalId = -1,
        downloadState = 0,
    )

    /**
     * Body properties are left out of equals, hashCode and copy.
     */
    var progress: Float = -1f

    var errorCode: Int? = null
    var courseDto: GolfCourseDTO? = null
    var courseDetailsDto: GolfCourseDetailsDTO? = null
}
