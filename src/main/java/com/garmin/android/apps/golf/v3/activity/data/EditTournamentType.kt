package com.garmin.android.apps.golf.v3.activity.data

/**
 * What an edit of a tournament did. The leaderboard branches on the position: UPDATE (0) rebinds the
 * local leaderboard, DELETE (1) only passes the data on.
 */
enum class EditTournamentType {
    UPDATE,
    DELETE
}
