package com.garmin.android.apps.golf.golfsimulator.model

import androidx.annotation.Keep

/*
 * Subclass of Course Params. Class represents the default course params.
 */
@Keep
class DefaultCourseParams(id: Int,
                          name: String,
                          holes: Array<HoleParams>,
                          buildId: Int,
                          briviVanUrl: String) : CourseParams(
    id = id,
    name = name,
    holes = holes,
    buildId = buildId,
    briviVanUrl = briviVanUrl)
