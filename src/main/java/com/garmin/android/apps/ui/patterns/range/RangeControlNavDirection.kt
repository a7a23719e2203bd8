package com.garmin.android.apps.ui.patterns.range

/**
 * Which of the range control's two chevrons was pressed: PREVIOUS (backward) or NEXT (forward).
 */
enum class RangeControlNavDirection {
    PREVIOUS,
    NEXT,
}
