package com.garmin.android.apps.golf.v3.activity

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.dto.gcs.activity.ActivityDTO
import com.garmin.android.apps.golf.util.LanguageUtil
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType

/**
 * Fetches a page of activities from the data source.
 */
internal class ActivityPageFetcher(
    private val viewModel: ActivityViewModel
) {
    /**
     * Fetches a page of activities for the given page number and filter type.
     * @param pageNumber The page number to fetch.
     * @param filterType The activity filter type to apply.
     * @return Result wrapping a list holding the ActivityDTO, or an exception.
     */
    suspend fun fetch(pageNumber: Int, filterType: ActivityFilterType): Result<List<ActivityDTO>> {
        // Any Exception, including one from the locale lookup, becomes Result.failure instead of
        // propagating.
        return try {
            val locale = LanguageUtil.getGarminConnectServerLanguageCode(GarminGolfApplication.getAppContext())
            // On success the list always holds exactly one element, which
            // ActivityListLoadedHandler reads as list[0].
            Result.success(
                listOf(
                    viewModel.activityManager
                        .getPendingUploadAndServerActivities(page = pageNumber, query = locale, activityFilterType = filterType)
                )
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
