/*
 * Fetches the elevation for a latitude and longitude from a remote endpoint through a lazily
 * created singleton. The singleton builds its endpoint proxy once, from the shared API provider,
 * when it is constructed. onSignOut drops the singleton, so the next access to instance builds a
 * fresh one. Each fetch wraps the call in safeApiResult, logs the outcome, and returns the DTO
 * only on success.
 */
package com.garmin.android.apps.golf.biz.retrofit

import com.garmin.android.apps.golf.dto.device.golfsimulator.ElevationDTO
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.RetrofitGCSApiProvider
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.network.endpoints.GeolocationEndpoints
import com.garmin.android.apps.golf.util.debug
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import com.garmin.android.apps.golf.network.common.safeApiResult

class GeolocationRetrofitManager private constructor() : BaseRetrofitManager {
    companion object {
        const val TAG = "GeoRetrofitMgr"

        private var mInstance: GeolocationRetrofitManager? = null

        /**
         * Creates the manager on first access and returns that same object until onSignOut clears
         * it.
         */
        val instance: GeolocationRetrofitManager
            get() {
                if (mInstance == null) {
                    mInstance = GeolocationRetrofitManager()
                }
                return mInstance!!
            }

        /**
         * Should be called whenever user signs out
         */
        fun onSignOut() {
            mInstance = null
        }
    }

    /**
     * Built once per manager, so a manager created after sign-out gets a new endpoint proxy.
     */
    private var retroFitService: GeolocationEndpoints
            = RetrofitGCSApiProvider.instance.createApi(GeolocationEndpoints::class.java)

    suspend fun fetchElevationAtLocation(latitude: Float, longitude: Float): ElevationDTO? {
        debug(TAG, "fetchElevationAtLocation: lat = $latitude, long = $longitude")
        var succcess = false
        var result: ElevationDTO? = null
        var responseCode: Int? = null
        var message: String? = null
        // coroutineScope returns only after its async child finishes, so the await below just
        // reads the finished result.
        val deferred = coroutineScope {
            async {
                safeApiResult {
                    retroFitService.getElevation(latitude, longitude)
                }
            }
        }
        // On the Error branch result stays null, so callers get null for any failure; the status
        // code and message only reach the log.
        when (val apiElevationResult = deferred.await()) {
            is RetrofitResult.Success -> {
                succcess = true
                responseCode = apiElevationResult.statusCode
                result = apiElevationResult.value
            }
            is RetrofitResult.Error -> {
                responseCode = apiElevationResult.statusCode
                message = apiElevationResult.message
            }
        }
        debug(TAG, "fetchElevationAtLocation: isSuccessful = $succcess, responseCode = $responseCode, message = $message")
        return result
    }
}
