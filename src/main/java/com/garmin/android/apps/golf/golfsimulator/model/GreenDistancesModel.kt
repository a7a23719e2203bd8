/*
 * Holds distances to the front, middle and back of a green as plain floats.
 */
package com.garmin.android.apps.golf.golfsimulator.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class GreenDistancesModel(
    val front: Float,
    val middle: Float,
    val back: Float,
)
