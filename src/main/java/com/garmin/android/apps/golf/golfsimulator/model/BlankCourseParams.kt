package com.garmin.android.apps.golf.golfsimulator.model

import androidx.annotation.Keep

/**
 * id, name and holes are null; buildId and briviVanUrl keep their null defaults.
 */
@Keep
class BlankCourseParams : CourseParams(
    id = null,
    name = null,
    holes = null,
)
