package com.garmin.android.apps.ui

/**
 * Where a hint tooltip's arrow sits along its edge. HintTooltipArrowDrawer reads the declaration
 * order: 0 and 1 near the start, 2 in the middle, 3 and 4 near the end (for top and bottom
 * edges); 5 near the top and 6 near the bottom (for side edges).
 */
enum class HintTooltipArrowPosition {
    StartSmall,
    StartMedium,
    Center,
    EndMedium,
    EndSmall,
    Top,
    Bottom,
}
