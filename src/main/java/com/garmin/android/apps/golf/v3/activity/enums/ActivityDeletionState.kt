package com.garmin.android.apps.golf.v3.activity.enums

/** Progress of deleting an activity. */
enum class ActivityDeletionState {
    None,
    Deleting,
    Success,
    Failure
}
