package com.garmin.android.apps.golf.v3.activity.data

/**
 * State of the tournament settings screen's call to the back end.
 */
enum class TournamentSettingsScreenState {
    None,
    Loading,
    APISuccess,
    APIError
}
