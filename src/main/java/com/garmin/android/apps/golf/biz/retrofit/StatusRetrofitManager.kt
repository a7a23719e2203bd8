/*
 * Fetches a status JSON file and an outage message through one lazily created StatusEndpoints
 * service that the companion keeps. fetchStatus picks the file by environment, while
 * fetchOutageMessage passes its URL through unchanged; onSignOut drops the cached instance so the
 * next getInstance builds a fresh one.
 */
package com.garmin.android.apps.golf.biz.retrofit

import com.garmin.android.apps.golf.dto.gc.GCStatusDTO
import com.garmin.android.apps.golf.dto.gcs.MessageDTO
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.RetrofitGcWebProvider
import com.garmin.android.apps.golf.network.endpoints.gc.StatusEndpoints
import com.garmin.connectenvironment.ConnectEnvironment
import org.joda.time.DateTime

class StatusRetrofitManager private constructor() : BaseRetrofitManager {

    companion object {
        const val TAG = "StatusRetrofitManager"
        private var instance: StatusRetrofitManager? = null

        /**
         * Creates the instance on the first call and returns that same object until onSignOut
         * clears it.
         */
        fun getInstance(): StatusRetrofitManager {
            if (instance == null) {
                instance = StatusRetrofitManager()
            }
            return instance!!
        }

        fun onSignOut() {
            instance = null
        }
    }

    private val retroFitService: StatusEndpoints =
        RetrofitGcWebProvider.instance.createApi(StatusEndpoints::class.java)

    suspend fun fetchOutageMessage(contentUrl: String): MessageDTO {
        return retroFitService.fetchOutageMessage(contentUrl)
    }

    suspend fun fetchStatus(environment: ConnectEnvironment): GCStatusDTO {
        // Only CHINA and PROD have their own file; every other environment falls back to the test
        // file.
        val fileName = when (environment) {
            ConnectEnvironment.CHINA -> "golf-status-china.json"
            ConnectEnvironment.PROD -> "golf-status-prod.json"
            else -> "golf-status-test.json"
        }
        // The current time in milliseconds is sent alongside the file name on each request.
        return retroFitService.fetchStatus(fileName, DateTime.now().millis)
    }
}
