/*
 * Captures a leaderboard for a deferred action: onResults keeps the leaderboard from the response,
 * and onComplete hands it to the callback on success or null otherwise.
 */
package com.garmin.android.apps.golf.util

import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardWithSummaryDTO
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class LeaderboardDetailsListener(private val callback: DeferredActionCallback) : BizOperation.BizOperationResultListener<LeaderboardWithSummaryDTO> {

    /**
     * Null until results arrive; a later onResults call overwrites an earlier one.
     */
    private var leaderboard: LeaderboardDTO? = null

    override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) =
        if (status == BizOperation.OperationStatus.SUCCESS) callback.invoke(leaderboard) else callback.invoke(null)

    override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: LeaderboardWithSummaryDTO) {
        leaderboard = data.leaderboard
    }
}
