package com.garmin.android.apps.golf.v3.activity.enums

/** Progress of adding or deleting a comment. */
enum class CommentState {
    None,
    Adding,
    Deleting,
    Error
}
