/*
 * Fetches the scorecard details for the launch scorecard id, sent as a one-element array, and
 * reduces the result to a nullable value. A success with data is returned, while an empty success
 * or a logged error both give null.
 */
package com.garmin.android.apps.golf.v3.activity.viewmodels

import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.error

internal suspend fun GolfActivityDetailsViewModel.getActivityScorecardDetails(): ScorecardDetailsJsonDTO? {
    return when (val result: RetrofitResult<ScorecardDetailsJsonDTO> = scorecardRetrofitManager.getScorecardDetails(longArrayOf(launchData.scorecardId))) {
        is RetrofitResult.Success -> {
            // A response without details and without course snapshots counts as no data
            if (result.value.scorecardDetails != null || result.value.courseSnapshots != null) {
                result.value
            } else {
                null
            }
        }
        is RetrofitResult.Error -> {
            // The error is logged, not rethrown, so the caller cannot tell a failed request from
            // an empty one.
            error("GolfActivityDetailsViewModel", "An error occurred while fetching the scorecard details: ${result.exception}")
            null
        }
    }
}
