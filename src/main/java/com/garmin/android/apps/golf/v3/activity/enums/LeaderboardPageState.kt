package com.garmin.android.apps.golf.v3.activity.enums

/** Loading state of a leaderboard or player search page. */
enum class LeaderboardPageState {
    None,
    Loading,
    FetchingAPI,
    LoadingNextPage,
    FetchingError,
    LoadingError
}
