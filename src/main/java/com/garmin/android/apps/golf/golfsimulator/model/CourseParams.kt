package com.garmin.android.apps.golf.golfsimulator.model

import androidx.annotation.Keep

/**
 * id, name and holes must be passed; buildId and briviVanUrl default to null. All are open so
 * subclasses can override them.
 */
@Keep
abstract class CourseParams(
    open val id: Int?,
    open val name: String?,
    open val holes: Array<HoleParams>?,
    open val buildId: Int? = null,
    open val briviVanUrl: String? = null,
    )
