package com.garmin.android.apps.golf.v3.profile.settings.developer.apistatus

/**
 * The requests that the developer API status screen checks, one status row each, in this order.
 */
enum class Endpoints {
    ActivityInfoAnyRound,
    ClubList,
    LatestLeaderboard,
    PlayerStats,
    UpcomingTournaments,
    ReleasedDevices,
    GetPersonalSettings,
    SearchUser,
    GetGDPRState,
    SearchCourse
}

/** State of one endpoint's row: pending until its request finishes. */
enum class Status {
    InProgress,
    Succeeded,
    Failed
}

/** The back end that serves an endpoint. */
enum class ServiceType {
    Connect,
    GCSGolf,
    OMT
}
