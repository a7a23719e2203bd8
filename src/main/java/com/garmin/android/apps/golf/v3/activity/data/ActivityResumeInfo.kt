/*
 * Describes the kinds of activity that can be resumed and the ids needed to resume each one.
 */
package com.garmin.android.apps.golf.v3.activity.data

/**
 * Being sealed, a when over these four cases can be exhaustive. Every case has courseName, which
 * is non-null only for Sim and SimTournament.
 */
sealed interface ActivityResumeInfo {
    val courseName: String?

    data class Practice(
        val courseId: Long,
        override val courseName: String?,
        val sessionKey: String,
        val isE6Session: Boolean,
    ) : ActivityResumeInfo

    data class Sim(
        val courseId: Long,
        override val courseName: String,
        val scorecardId: Long,
    ) : ActivityResumeInfo

    data class Round(
        val courseId: Long,
        override val courseName: String?,
        val scorecardId: Long,
    ) : ActivityResumeInfo

    data class SimTournament(
        val courseId: Long,
        override val courseName: String,
        val scorecardId: Long,
        val leaderboardId: Long?,
    ) : ActivityResumeInfo
}
