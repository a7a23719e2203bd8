package com.garmin.android.apps.golf.v3.startActivity.enums

/** Progress of testing the connection to the E6 simulator host. */
enum class E6ConnectionStateStatus {
    None,
    InProgress,
    Success,
    Failure
}
