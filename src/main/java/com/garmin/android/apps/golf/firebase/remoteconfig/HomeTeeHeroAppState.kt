package com.garmin.android.apps.golf.firebase.remoteconfig

/** Whether the home tee hero app is required, available, or not available for the user. */
enum class HomeTeeHeroAppState {
    APP_REQUIRED,
    APP_AVAILABLE,
    NOT_AVAILABLE;

    companion object {
        /** The state assumed before it is known. */
        @JvmField
        val DEFAULT = NOT_AVAILABLE
    }
}
