/*
 * Six Float percentages, two-putt and one-putt, each split into the same three buckets; Parcelize
 * generates the Parcel read and write code.
 */
package com.garmin.android.apps.golf.dto.gcs.performanceinsights

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PuttPotentialDTO(
    val percentTwoPuttGreen10: Float,
    val percentTwoPuttGreen20: Float,
    val percentTwoPuttGreen20Plus: Float,
    val percentOnePuttGreen10: Float,
    val percentOnePuttGreen20: Float,
    val percentOnePuttGreen20Plus: Float
) : Parcelable
