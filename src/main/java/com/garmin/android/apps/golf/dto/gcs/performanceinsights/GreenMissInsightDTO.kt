/*
 * Immutable count of missed greens with short, long, left and right Float percentages; Parcelize
 * writes its Parcel code.
 */
package com.garmin.android.apps.golf.dto.gcs.performanceinsights

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GreenMissInsightDTO(
    val numShotsMissGreen: Int,
    val percentShortOfGreen: Float,
    val percentLongOfGreen: Float,
    val percentLeftOfGreen: Float,
    val percentRightOfGreen: Float,
) : Parcelable
