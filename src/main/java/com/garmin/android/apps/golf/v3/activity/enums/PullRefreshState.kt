package com.garmin.android.apps.golf.v3.activity.enums

/** State of a pull to refresh. */
enum class PullRefreshState {
    NONE,
    REFRESHING,
    SUCCESS,
    FAIL
}
