package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import com.garmin.android.apps.golf.util.CourseDetailsUtil
import com.garmin.android.apps.golf.v3.playcourse.RoundDataUpdater

internal suspend fun refreshFrontNineCourseDetails(model: ActivityRoundViewModel, courseId: Int) {
    // The build id must be set before retrieval, which reads it back through frontBuildId.
    model.frontBuildId = model.getBuildIdFor(courseId)
    CourseDetailsUtil
        .retrieveCourseDetails(
            model.context,
            courseId,
            model.frontBuildId,
            RoundDataUpdater(model, 5),
            {},
        )
}
