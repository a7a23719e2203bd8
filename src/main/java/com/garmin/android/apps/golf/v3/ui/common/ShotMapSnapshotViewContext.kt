package com.garmin.android.apps.golf.v3.ui.common

/**
 * The screen a shot map snapshot is drawn for; its name prefixes the analytics events of the
 * snapshot, and sharing a scorecard shows no aerial-unavailable dialog.
 */
enum class ShotMapSnapshotViewContext {
    CourseStats,
    PerformanceStats,
    ShareScorecard
}
