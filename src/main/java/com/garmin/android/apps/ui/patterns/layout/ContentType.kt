package com.garmin.android.apps.ui.patterns.layout

/**
 * How many panes a screen lays its content out in: one on compact windows, two side by side on
 * wide windows or across a separating fold.
 */
enum class ContentType {
    SINGLE_PANE,
    DUAL_PANE,
}
