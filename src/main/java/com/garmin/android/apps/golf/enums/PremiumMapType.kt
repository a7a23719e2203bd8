package com.garmin.android.apps.golf.enums

import com.garmin.proto.generated.GDIInternationalGolf

/**
 * The premium map images kept per course (table golf_premium_map, column map_type holds
 * [protoValue]'s number): the course view and the green contours, as the device asks for them.
 */
enum class PremiumMapType(val protoValue: GDIInternationalGolf.MapType) {
    COURSE_VIEW(GDIInternationalGolf.MapType.COURSE_VIEW),
    GREEN_CONTOUR(GDIInternationalGolf.MapType.GREEN_CONTOUR)
}
