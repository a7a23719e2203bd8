/*
 * Wraps the golf-simulator feature endpoints behind one cached manager. It builds a Retrofit
 * service for GolfSimFeatureEndpoints, and each suspend call runs its endpoint inside
 * safeApiResult, awaits it, and reduces the RetrofitResult to a plain value: the leaderboard
 * response or null, and a success flag for usage posting. initRetroFitService rebuilds the service
 * in place, while onSignOut drops the cached manager so the next getInstance call builds a new
 * one.
 */
package com.garmin.android.apps.golf.biz.retrofit

import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO
import com.garmin.android.apps.golf.golfsimulator.model.Course3dReportDTO
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.RetrofitGolfApiProvider
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.network.endpoints.GolfSimFeatureEndpoints
import com.garmin.android.apps.golf.util.debug
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.joda.time.DateTime
import com.garmin.android.apps.golf.network.common.safeApiResult

class GolfSimFeatureRetrofitManager: BaseRetrofitManager {
    /**
     * Built when the manager is constructed and replaced only by initRetroFitService.
     */
    private var retroFitService: GolfSimFeatureEndpoints = RetrofitGolfApiProvider.instance.createApi(GolfSimFeatureEndpoints::class.java)

    suspend fun getSimulationLeaderboards(userLocale: String, simLeaderboardsOpenUntilTime: DateTime): List<LeaderboardDTO>? = coroutineScope {
        val response = async {
            safeApiResult {
                retroFitService.getSimulationLeaderboards(userLocale, simLeaderboardsOpenUntilTime)
            }
        }
        // Any result other than Success becomes null, so callers get no error detail.
        when (val result = response.await()) {
            is RetrofitResult.Success -> result.value.also {
                debug(TAG, "getSimulationLeaderboards:response= $result")
            }

            else -> null
        }
    }

    fun initRetroFitService() {
        retroFitService = RetrofitGolfApiProvider.instance.createApi(GolfSimFeatureEndpoints::class.java)
    }

    suspend fun postCourse3dUsage(report: Course3dReportDTO): Boolean = coroutineScope {
        val response = async {
            return@async safeApiResult {
                retroFitService.postCourse3dUsage(report)
            }
        }
        // True only for Success; the response body is ignored.
        response.await() is RetrofitResult.Success<*>
    }

    companion object {
        const val TAG = "GolfSimFeatRetrofitMgr"

        private var mInstance: GolfSimFeatureRetrofitManager? = null
        /**
         * Creates the manager on the first call and reuses it until onSignOut clears it.
         */
        fun getInstance(): GolfSimFeatureRetrofitManager {
            var retrofitManager = mInstance
            if (null == retrofitManager) {
                retrofitManager = GolfSimFeatureRetrofitManager()
                mInstance = retrofitManager
            }
            return retrofitManager
        }

        /**
         * Callers still holding an earlier instance keep using it and its service.
         */
        fun onSignOut() {
            mInstance = null
        }
    }
}
