/*
 * Checks whether the user's personal standings include the leaderboard with the given id;
 * onResults records the match, and onComplete passes it to the callback, or false on any
 * non-success status.
 */
package com.garmin.android.apps.golf.util

import com.garmin.android.apps.golf.dto.gcs.PersonalLeaderboardStandingsDTO
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class CheckTournamentPlayedListener(private val leaderboardId: Long, private val callback: PlayedEventsCallback) : BizOperation.BizOperationResultListener<PersonalLeaderboardStandingsDTO> {

    /**
     * Stays false if no results arrive or the standings list is null.
     */
    private var found = false

    override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) =
        if (status == BizOperation.OperationStatus.SUCCESS) {
            callback.invoke(found)
        } else {
            callback.invoke(false)
        }

    override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: PersonalLeaderboardStandingsDTO) {
        data.personalLeaderboardStandings?.let { standings ->
            found = standings.filter { it.leaderboard != null }
                .find { it.leaderboard!!.id == leaderboardId } != null
        }
    }
}
