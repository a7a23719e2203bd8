package com.garmin.android.apps.ui

/**
 * Where a hint tooltip's arrow sits along its edge. HintTooltipArrowDrawer reads the declaration
 * order: 0 and 1 near the start, 2 in the middle, 3 and 4 near the end (for top and bottom
 * edges); 5 near the top and 6 near the bottom (for side edges).
 */
enum class HintTooltipArrowPosition(
    /** The arrow's distance along its edge in dp, which HintTooltipContent draws at; placeholders, not from a design file. */
    val value: Int,
) {
    StartSmall(8),
    StartMedium(16),
    Center(0),
    EndMedium(16),
    EndSmall(8),
    Top(8),
    Bottom(8),
}
