/*
 * Sealed base for performance statistics, each exposing a HoleStrokePar list and completion flag.
 */
package com.garmin.android.apps.golf.v3.activity.data

import kotlinx.collections.immutable.ImmutableList

sealed class PerformanceStats(
    open val holeStrokePars: ImmutableList<HoleStrokePar>,
    open val isComplete: Boolean
)
