/*
 * Builds a one-line label for a course row from its city, state and, when a device location is
 * known, the distance to the course. A missing or blank city, or a missing or empty state, becomes
 * the "no value" string, and the state is uppercased. The distance, in kilometres or miles, is
 * appended after a bullet.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.data

import android.content.Context
import android.location.Location
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.framework.util.math.SemicircleMath

fun GolfCourseDTO.buildLocationLabel(context: Context , location: Location?, isMetric : Boolean):String {

    val noValue: String = context.getString(R.string.no_value)

    val city: String = city?.let { c->
        c.ifBlank { noValue }
    } ?: noValue

    val state: String = state?.let { c->
        c.ifEmpty { noValue }.uppercase()
    } ?: noValue

    var distanceStr = ""
    // Course coordinates are held in semicircles and converted to degrees so that
    // Location.distanceTo can measure metres to the device.
    val courseLocation = Location("").apply {
        latitude = SemicircleMath.semicirclesToDegrees(semiCircleLatitude.toInt())
        longitude = SemicircleMath.semicirclesToDegrees(semiCircleLongitude.toInt())
    }

    // -1 marks an unknown distance (no current location)
    val distance: Long? = location?.distanceTo(courseLocation)?.toLong() ?: -1L
    if (distance != -1L) {
        distanceStr = distance?.let {
            val unit = if (isMetric) LengthUnit.KILOMETER else LengthUnit.MILE
            // Ten or more units use the integer format and anything smaller uses one decimal. For
            // example, 20000 m in metric is 20 km, an integer, while 8046 m in miles is about 5.0.
            val format =
                if (UnitConversion.convertFromMeters(it.toDouble(), unit) >= 10) UnitConversion.integerFormat else UnitConversion.oneDecimalFormat
            UnitConversion.formatLength(context, it.toDouble(), unit, format, true, null)
        } ?: ""
    }

    val locationStr = context.getString(R.string.golf_downloaded_course_city_state, city, state)

    return if (distanceStr.isEmpty()) {
        locationStr
    } else {
        "$locationStr \u2022 $distanceStr"
    }

}
