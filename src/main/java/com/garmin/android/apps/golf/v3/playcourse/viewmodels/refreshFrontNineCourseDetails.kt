package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import com.garmin.android.apps.golf.util.CourseDetailsUtil
import com.garmin.android.apps.golf.v3.playcourse.RoundDataUpdater

internal suspend fun refreshFrontNineCourseDetails(model: ActivityRoundViewModel, courseId: Int) {
    // The build id must be set before retrieval, which reads it back through getFrontNineCourseId.
    model.setFrontNineCourseId(model.getBuildIdFor(courseId))
    CourseDetailsUtil
        .retrieveCourseDetails(
            model.resolveContext(),
            courseId,
            model.getFrontNineCourseId(),
            RoundDataUpdater(model, 5),
            LiveDataFactory(6),
        )
}
