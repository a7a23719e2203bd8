/*
 * Retrofit calls for simulator features. One fetches simulation leaderboards for a user locale,
 * sending an until-time DateTime as a request header. The other posts a 3D course usage report.
 * Both suspend and return the raw Response, so callers must check the status themselves.
 */
package com.garmin.android.apps.golf.network.endpoints

import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO
import com.garmin.android.apps.golf.golfsimulator.model.Course3dReportDTO
import org.joda.time.DateTime
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

internal interface GolfSimFeatureEndpoints {
    @GET("leaderboard/sim")
    suspend fun getSimulationLeaderboards(
        @Query("user-locale") userLocale: String,
        @Header("until-time") simLeaderboardsOpenUntilTimeHeader: DateTime
    ): Response<List<LeaderboardDTO>>

    @Headers("json-response-body: true")
    @POST("course-layout/sim/usage")
    suspend fun postCourse3dUsage(@Body body: Course3dReportDTO): Response<Any>
}
