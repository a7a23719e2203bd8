/*
 * Holds one hole's par, image, pin location and shots as a mutable value that Android can pass in
 * a Parcel.
 */
package com.garmin.android.apps.golf.dto.gcs.coursestats

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Parcelize
data class LongestHoleShotApiModelDTO(
    var par: Int? = null,
    var holeImageUrl: String? = null,
    var holeNumber: Int? = null,
    var pinPosition: CourseStatsLocationDTO? = null,
    var shots: ArrayList<CourseStatsShotDTO>? = null,
) : Parcelable
