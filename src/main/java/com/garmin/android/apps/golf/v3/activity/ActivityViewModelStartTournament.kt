/*
 * Joins a tournament and opens the tee-box screen for it. It may first send an acceptance, then
 * loads the tournament with details and fetches front-nine and back-nine course data concurrently.
 * With both courses it starts the nine-plus-nine flow; with only the front course it starts the
 * all-holes flow. Any exception sets errorState, and busyState is cleared whatever the outcome.
 */
package com.garmin.android.apps.golf.v3.activity

import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayCourseTeeBoxOptionActivity
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataTournament
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun ActivityViewModel.startTournament(tournament: ActivityDataTournament) {
    try {
        // This is the application context rather than an activity, which is why each launch below
        // passes FLAG_ACTIVITY_NEW_TASK.
        val context = GarminGolfApplication.getAppContext()
        val tournamentId = tournament.id

        // The acceptance reply is sent only when isUserInvitedToTournament returns false.
        if (!isUserInvitedToTournament(tournament)) {
            tournamentRetrofitManager.replyTournamentInvitation(tournamentId, "ACCEPTED")
        }

        // One page as large as the invitee count holds every invitee.
        val tournamentDTO = tournamentRetrofitManager.getTournament(
            tournamentId, includeDetails = true, page = 1, pageSize = tournament.totalNumInvitees
        )
        val leaderboard = tournamentDTO.leaderboard

        // coroutineScope returns only after both fetches finish; if one throws, the other is
        // cancelled and the exception reaches the catch below.
        coroutineScope {
            // Front and back course details are fetched in parallel
            val front9Deferred = leaderboard?.courseGlobalId?.let { id ->
                async { fetchCourseDataDeferred(id.toInt(), this@startTournament) }
            }
            val back9Deferred = leaderboard?.backNineCourseGlobalId?.let { id ->
                async { fetchBackCourseDataDeferred(id.toInt(), this@startTournament) }
            }

            val front9Data = front9Deferred?.await()
            val back9Data = back9Deferred?.await()

            // Missing back-nine data is a normal single-course case, but missing front data is
            // treated as an error.
            if (front9Data != null) {
                if (back9Data != null) {
                    debug("ActivityViewModel", "Launching for nine+nine tournament")
                    PlayCourseTeeBoxOptionActivity.startFrontNine(
                        context, front9Data, back9Data, tournamentDTO, FLAG_ACTIVITY_NEW_TASK
                    )
                } else {
                    debug("ActivityViewModel", "Launching for single course tournament")
                    PlayCourseTeeBoxOptionActivity.startAllHoles(
                        context, front9Data, tournamentDTO, FLAG_ACTIVITY_NEW_TASK
                    )
                }
            } else {
                // Thrown inside the try, so it ends in the catch below and sets errorState rather
                // than leaving the function.
                throw IllegalStateException("Main course is not available. Can't proceed the tournament.")
            }
        }
    } catch (ex: Exception) {
        error("ActivityViewModel", "Error occurs while start tournament: $ex")
        errorState.value = true
    } finally {
        // Runs after success and after the catch alike, so the busy indicator is never left on.
        busyState.value = false
    }
}
