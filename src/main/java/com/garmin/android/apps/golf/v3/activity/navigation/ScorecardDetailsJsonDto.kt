/*
 * Fetches details for a single scorecard by wrapping its id in a one-element array for the shared
 * ScorecardRetrofitManager instance, then unwraps the RetrofitResult.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.retrofit.ScorecardRetrofitManager

/**
 * Async function which hits the getScorecardDetails endpoint.
 *
 * Returns null and logs the error when the request fails.
 */
suspend fun findScorecardDetailsJsonDto(scorecardId: Long): ScorecardDetailsJsonDTO? {
    return when (val details =
        ScorecardRetrofitManager.getInstance().getScorecardDetails(longArrayOf(scorecardId))) {
        is RetrofitResult.Success -> details.value as ScorecardDetailsJsonDTO
        is RetrofitResult.Error -> {
            error(
                "GolfActivityDetailsNav",
                "An error occurred while fetching the scorecard details: ${details.exception}"
            )
            null
        }
    }
}
