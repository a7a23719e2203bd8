package com.garmin.android.apps.golf.v3.activity.solrino.swingtempo.model

import androidx.compose.runtime.Composable
import com.garmin.android.apps.colors.GdsColors
import kotlin.ranges.ClosedRange

/**
 * Color for the supplied [TempoState]
 */
@Composable
internal fun TempoState?.color(): Long {
  return when (this) {
    TempoState.GOOD -> GdsColors.dataViz.goodTempoColor()
    TempoState.SLOW -> GdsColors.dataViz.slowTempoColor()
    TempoState.FAST -> GdsColors.dataViz.fastTempoColor()
    null -> GdsColors.dataViz.noTempoColor()
  }
}

/**
 * Returns the [TempoState] for the provided value and target range.
 * If either input is null, null is returned.
 */
internal fun tempoStateFor(value: Float?, range: ClosedRange<Float>?): TempoState? {
  if (value == null || range == null) return null
  return when {
    range.contains(value) -> TempoState.GOOD
    // Above endInclusive is SLOW and anything else outside is FAST; with range 2.5..3.5, 4.0 is
    // SLOW, 2.0 FAST, and NaN also FAST.
    value > range.endInclusive -> TempoState.SLOW
    else -> TempoState.FAST
  }
}

/**
 * Where a swing tempo falls against its target range: inside it, above it (slow) or below it
 * (fast).
 */
internal enum class TempoState {
  GOOD,
  SLOW,
  FAST
}
