/*
 * Fetches the player's performance stats through lazily created endpoints, with the call wrapped
 * in safeApiResult; the RetrofitResult may carry a null PlayerStatsDTO.
 */
package com.garmin.android.apps.golf.v3.retrofit

import com.garmin.android.apps.golf.dto.gcs.performancestats.PlayerStatsDTO
import com.garmin.android.apps.golf.network.common.RetrofitGolfApiProvider
import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.v3.network.endpoints.PlayerStatsEndpoints

class PlayerStatsRetrofitManager : BaseRetrofitManager {
    private val endpoints: Lazy<PlayerStatsEndpoints> = lazy {
        RetrofitGolfApiProvider.create(
            PlayerStatsEndpoints::class.java
        )
    }

    suspend fun fetchPlayerStats(): RetrofitResult<PlayerStatsDTO?> =
        safeApiResult { endpoints.value.getPlayerStats() }

    companion object {

        /**
         * Holds a shared manager that module code can read and set; nothing in this class assigns
         * it.
         */
        @JvmField internal var instance: PlayerStatsRetrofitManager? = null
    }
}
