package com.garmin.android.apps.golf.v3.network.endpoints

import com.garmin.android.apps.golf.dto.device.golfsimulator.PatchApiDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PlayerClubEndpoints {
    /**
     * All five arguments are non-null, so every filter is always sent, even when false or zero.
     */
    @Headers("Accept: application/json")
    @GET("club/player")
    suspend fun getPlayerClubs(
        // Should we return retired clubs?
        @Query("retired") retired: Boolean,
        // Should we return deleted clubs?
        @Query("deleted") deleted: Boolean,
        // Should we return stats per club?
        @Query("include-stats") includeStats: Boolean,
        // Should we combine stats across clubs and add a hybrid club?
        @Query("include-virtual-stats") includeVirtualStats: Boolean,
        // if non-zero, filter out all clubs above this id
        @Query("maxClubTypeId") maxClubTypeId: Int
    ): Response<List<PlayerClubDTO>>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
        "json-response-body: true"
    )
    /**
     * The new club goes out as a JSON body, and the created club is read back from the response.
     */
    @POST("club")
    suspend fun addNewClub(
        @Body newClub: PlayerClubDTO
    ): Response<PlayerClubDTO>

    /**
     * The body must be a JSON Patch document to match the declared json-patch+json content type.
     */
    @Headers("Content-Type: application/json-patch+json")
    @PATCH("club/{club-id}")
    suspend fun editClub(
        @Path("club-id") clubId: Long,
        @Body editClubPatch: PatchApiDTO
    ): Response<Any>

    /**
     * Response<Any> leaves any reply body untyped, so results are read mainly from the HTTP
     * status.
     */
    @Headers("Accept: application/json")
    @DELETE("club/{club-id}")
    suspend fun deleteClub(@Path("club-id") clubId: Long): Response<Any>
}
