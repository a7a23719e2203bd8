/*
 * Fetches leaderboard standings and scorecard data through a shared manager, wrapping each
 * endpoint call in safeApiResult and returning its RetrofitResult to the caller. Every method
 * reads the device language from the application context at call time and sends it as userLocale.
 * The endpoint proxy is built on first use and then reused by all three methods.
 */
package com.garmin.android.apps.golf.v3.retrofit

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.dto.gcs.LeaderboardWithSummaryDTO
import com.garmin.android.apps.golf.network.common.RetrofitGolfApiProvider
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.LanguageUtil
import com.garmin.android.apps.golf.v3.network.endpoints.LeaderboardEndpoints

@StabilityInferred(parameters = 0)
class LeaderboardRetrofitManager : BaseRetrofitManager {
    /**
     * Application context, used only to look up the language for each request.
     */
    private val context: Context = GarminGolfApplication.appContext
    /**
     * Created on first access rather than at construction, then shared by every request this
     * manager makes.
     */
    private val endpoints by lazy {
        RetrofitGolfApiProvider.create(LeaderboardEndpoints::class.java)
    }

    companion object {

        @JvmField internal var instance: LeaderboardRetrofitManager? = null

        /**
         * Returns the stored instance, creating and storing one on the first call; because
         * instance is internal, code in the same module can replace or clear it.
         */
        @JvmStatic
        fun getInstance(): LeaderboardRetrofitManager =
            if (instance == null) LeaderboardRetrofitManager().also { instance = it } else instance!!
    }

    /**
     * Public API to GET the latest leaderboard data
     */
    suspend fun getLatestLeaderboard(): RetrofitResult<LeaderboardWithSummaryDTO> {
        // Read on each call, so a language change applies to the next request.
        val language = LanguageUtil.getLanguage(context)
        return safeApiResult {
            // Always asks for page 1 with 20 entries.
            endpoints.getLatestLeaderboard(pageNumber = 1, perPage = 20, userLocale = language)
        }
    }

    /**
     * Public API to GET leaderboard summary data
     */
    suspend fun getLeaderboardSummary(
        leaderboardId: Long,
        page: Int = 1,
        pageSize: Int = 20
    ): RetrofitResult<LeaderboardWithSummaryDTO> {
        val language = LanguageUtil.getLanguage(context)
        return safeApiResult {
            // page and pageSize pass straight through, defaulting to 1 and 20.
            endpoints.getLeaderboardSummary(
                leaderboardId = leaderboardId,
                pageNumber = page,
                standingsPerPage = pageSize,
                userLocale = language
            )
        }
    }

    /**
     * Public API to get detailed leaderboard scorecard based on provided leaderboardId
     */
    suspend fun getScorecardLeaderboard(
        leaderboardId: Long, pageSize: Int = 20
    ): RetrofitResult<LeaderboardWithSummaryDTO> {
        val language = LanguageUtil.getLanguage(context)
        return safeApiResult {
            // leaderboardId is sent as scorecardId and the page is fixed at 1, so only pageSize
            // changes how many standings come back.
            endpoints.getScorecardLeaderboard(
                scorecardId = leaderboardId, pageNumber = 1, standingsPerPage = pageSize, userLocale = language
            )
        }
    }

}
