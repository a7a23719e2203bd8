/*
 * Wraps the golf activity endpoints behind a single shared manager. getScorecardsList adds the
 * device language to paging arguments and hands back the RetrofitResult unchanged. getActivities
 * unwraps a Success into its ActivityDTO, and for any other result logs the failure and throws.
 * The endpoint service is created lazily on the first request, not when the manager is built.
 */
package com.garmin.android.apps.golf.v3.retrofit

import android.content.Context
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.dto.gcs.activity.ActivityDTO
import com.garmin.android.apps.golf.network.common.RetrofitGolfApiProvider
import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.RetrofitApiProvider
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.LanguageUtil
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityEndpoints
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType

@Suppress("TooGenericExceptionCaught")
class ActivityRetrofitManager : BaseRetrofitManager {

    private val endpoints by lazy {
        RetrofitGolfApiProvider
            .create(ActivityEndpoints::class.java)
    }

    /**
     * Read once at construction and used only to look up the language for scorecard requests.
     */
    private val context: Context = GarminGolfApplication.appContext

    /**
     * The language is looked up again on every call; null fromIndex or toIndex values go to the
     * endpoint unchanged, and userId comes before page in the endpoint's argument order.
     */
    suspend fun getScorecardsList(page: Int, userId: String, fromIndex: Int?, toIndex: Int?): RetrofitResult<ActivityDTO> {
        val language = LanguageUtil.getLanguage(context)
        return safeApiResult {
            endpoints.getBadgeScorecards(
                userId,
                page,
                fromIndex,
                toIndex,
                language
            )
        }
    }

    /**
     * Get current user golf activities
     *
     * @param start first activity number to include
     * @param limit amount of activities to include
     * @param searchTerm search term
     */
    suspend fun getActivities(start: Int, limit: Int, searchTerm: String, activityType: ActivityFilterType): ActivityDTO {
        val result = safeApiResult {
            endpoints.getGolfActivities(start, limit, searchTerm, activityType)
        }
        if (result is RetrofitResult.Success) {
            return result.value
        }
        // Any non-success result is reported and rethrown
        val errorResult = result as? RetrofitResult.Error
        val exception = errorResult?.exception ?: Exception("Unknown Error.")
        val message = errorResult?.message ?: "Unknown"
        // Kotlin's toString on a null receiver gives "null", so a missing code logs as StatusCode:
        // null instead of failing.
        val statusCode = errorResult?.statusCode.toString()
        error(TAG, "getActivities: Failed. Reason: $message, Exception: $exception, StatusCode: $statusCode")
        // The failure is logged first, then the Error's own exception is thrown so callers see the
        // original cause.
        throw exception
    }

    companion object {
        private const val TAG = "ActivityRetrofitManager"

        /**
         * getInstance reuses whatever is stored here; setting it to null makes the next call build
         * a fresh manager.
         */
        @JvmField internal var instance: ActivityRetrofitManager? = null

        fun getInstance(): ActivityRetrofitManager =
            instance ?: ActivityRetrofitManager().also { instance = it }
    }
}
