package com.garmin.android.apps.ui

/**
 * Where a hint tooltip sits relative to its anchor: the first word is the side of the anchor
 * (Top, Bottom, Start, End, or Center for over it), the second the alignment along that side.
 */
enum class HintTooltipAlignment {
    TopStart,
    TopCenter,
    TopEnd,
    BottomStart,
    BottomCenter,
    BottomEnd,
    CenterStart,
    Center,
    CenterEnd,
    StartTop,
    StartCenter,
    StartBottom,
    EndTop,
    EndCenter,
    EndBottom,
}
