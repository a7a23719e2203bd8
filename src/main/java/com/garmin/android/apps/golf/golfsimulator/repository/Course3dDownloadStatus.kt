package com.garmin.android.apps.golf.golfsimulator.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO

@StabilityInferred(parameters = 0)
data class Course3dDownloadStatus(val courseGlobalId: Int, val downloadState: Int) {
    /**
     * The values of [downloadState]: 0 for the no-argument form, 2 for the agent's successful
     * download, 3 for [create] (paired with an error code), 4 for a cancel.
     */
    object DownloadState {
        const val NONE = 0
        const val IN_PROGRESS = 1
        const val COMPLETED_SUCCESS = 2
        const val COMPLETED_ERROR = 3
        const val CANCELLED = 4
    }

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
