package com.garmin.android.apps.golf.v3.activity.tournament.viewmodel

/**
 * What the invite-player screen lists: the user search results, or the invitees and the user's
 * connections. The list builder reads the position (search first).
 */
enum class ScreenState {
    UserSearch,
    Connection
}
