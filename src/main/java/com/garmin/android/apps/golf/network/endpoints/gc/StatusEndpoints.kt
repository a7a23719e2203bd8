package com.garmin.android.apps.golf.network.endpoints.gc

import com.garmin.android.apps.golf.dto.gc.GCStatusDTO
import com.garmin.android.apps.golf.dto.gcs.MessageDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

internal interface StatusEndpoints {
    /**
     * The body is returned directly, so a non-2xx status throws HttpException. For example,
     * fetchStatus("a", 3) requests /mobile-status/a?version=3.
     */
    @GET("/mobile-status/{json}")
    suspend fun fetchStatus(
        @Path("json") json: String,
        @Query("version") version: Long
    ): GCStatusDTO

    // The full address comes from the @Url parameter, so @GET carries no path
    @GET
    suspend fun fetchOutageMessage(@Url contentUrl: String): MessageDTO
}
