package com.garmin.android.apps.golf.v3.profile.userprofile.nameconfirmation

/** Result of confirming the display name. */
enum class UpdateResult {
    NONE,
    SUCCESS,
    EMPTY_NAME,
    NO_NETWORK,
    FAILURE
}
