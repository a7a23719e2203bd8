package com.garmin.android.apps.golf.v3.activity.enums

/** Progress of saving a scorecard. */
enum class ScorecardSavingState {
    None,
    InProgress,
    Success,
    NetworkNotAvailable,
    Failure,
    CreateScorecardFailure
}
