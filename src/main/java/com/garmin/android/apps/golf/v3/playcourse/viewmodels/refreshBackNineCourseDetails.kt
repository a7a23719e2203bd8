package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import com.garmin.android.apps.golf.util.CourseDetailsUtil
import com.garmin.android.apps.golf.v3.playcourse.RoundDataUpdater

internal suspend fun refreshBackNineCourseDetails(model: ActivityRoundViewModel, courseId: Int) {
    // The build id is stored first because the retrieval call reads it back through
    // backBuildId.
    model.backBuildId = model.getBuildIdFor(courseId)
    CourseDetailsUtil
        .retrieveCourseDetails(
            model.context,
            courseId,
            model.backBuildId,
            RoundDataUpdater(model, 4),
            {},
        )
}
