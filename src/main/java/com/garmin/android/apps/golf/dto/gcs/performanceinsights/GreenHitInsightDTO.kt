/*
 * Immutable count of green hits plus three Float percentages; Parcelize generates its Parcel read
 * and write code.
 */
package com.garmin.android.apps.golf.dto.gcs.performanceinsights

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GreenHitInsightDTO(
    val numShotsHitGreen: Int,
    val percentHitGreen10: Float,
    val percentHitGreen20: Float,
    val percentHitGreen20Plus: Float,
) : Parcelable
