package com.garmin.android.apps.golf.v3.startActivity.enums

/** Whether a child account may start an activity. */
enum class ChildAccountStartActivityPermission {
    Allowed
}
