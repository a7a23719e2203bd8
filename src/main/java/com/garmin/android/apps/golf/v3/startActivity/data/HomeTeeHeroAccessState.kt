package com.garmin.android.apps.golf.v3.startActivity.data

/** Whether the user may use the home simulator, and whether its app is on the phone. */
enum class HomeTeeHeroAccessState {
    YES_APP_AVAILABLE,
    YES_APP_REQUIRED,
    YES_APP_NOT_AVAILABLE,
    NO_NOT_SUBSCRIBED
}
