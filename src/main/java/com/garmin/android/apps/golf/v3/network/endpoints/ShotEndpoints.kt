/*
 * Declares Retrofit suspend calls for one scorecard's shots: reading them per hole, replacing one
 * hole's shot list, and clearing a hole. Every call returns the raw Response, so callers must
 * check the status themselves.
 */
package com.garmin.android.apps.golf.v3.network.endpoints

import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO
import com.garmin.android.apps.golf.dto.gcs.ShotDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ShotEndpoints {

    @Headers(
        "Accept: application/json"
    )
    /**
     * A null holeNumbers leaves out the hole-numbers query, since Retrofit drops null query
     * values.
     */
    @GET("shot/scorecard/{scorecard-id}/hole")
    suspend fun getScorecardShots(
        @Path("scorecard-id") scorecardId: Long,
        @Query("hole-numbers") holeNumbers: String?,
        @Query("image-size") imageSize: String,
        @Query("skip-club-detail-info") skipClubInfo: Boolean,
    ): Response<HoleShotsSetDTO>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
        "json-response-body: true"
    )
    /**
     * Sends the hole's whole shot list and gets a list back; here image-size travels as a header,
     * not as a query as in the read above.
     */
    @PUT("shot/scorecard/{scorecard-id}/hole/{hole-number}")
    suspend fun saveHoleShots(
        @Header("image-size") imageSize: String?,
        @Path("scorecard-id") scorecardId: Long,
        @Path("hole-number") holeNumber: Int,
        @Body shots: List<ShotDTO>
    ): Response<List<ShotDTO>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
        "json-response-body: true"
    )
    @DELETE("shot/scorecard/{scorecard-id}/hole/{hole-number}")
    suspend fun deleteAllHoleShots(
        @Path("scorecard-id") scorecardId: Long,
        @Path("hole-number") holeNumber: Int,
    ): Response<Unit>

}
