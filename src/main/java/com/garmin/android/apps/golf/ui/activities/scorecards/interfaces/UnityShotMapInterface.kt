/*
 * Declares what a shot-map host must provide: a 3D hole-map request builder, the selected hole and
 * hole count, and title setters.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards.interfaces

import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.ui.activities.playcourse.model.Start3DHoleMapsRequest

interface UnityShotMapInterface {
    /**
     * Course B, its name and the returned request may all be null.
     */
    fun build3DHoleMapsRequest(
        courseA: GolfCourseDetailsDTO,
        courseB: GolfCourseDetailsDTO?,
        courseAName: String,
        courseBName: String?
    ): Start3DHoleMapsRequest?

    fun getSelectedHole(): Int?
    fun setTitle(value: String)
    fun setSubTitle(value: String)
    fun getHoleCount(): Int?
}
