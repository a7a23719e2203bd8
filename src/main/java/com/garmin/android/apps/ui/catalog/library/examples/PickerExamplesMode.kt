package com.garmin.android.apps.ui.catalog.library.examples

/**
 * The unit system a picker example shows: the height picker items pass MetricMode for the
 * "Height (Metric)" dialog and StatuteMode for the "Height (Statute)" one.
 */
enum class PickerExamplesMode {
    MetricMode,
    StatuteMode,
}
