/*
 * Retrofit calls for simulator sessions and shots. They list session summaries and read, save and
 * delete whole sessions. Single shots are read, deleted and patched, always addressed by the
 * session's client key plus the shot's own client key. Other calls get upload and download
 * addresses for shot videos. Shot edits are sent to patchSimShot as a JSON Patch document built
 * from the PatchOp and PatchPath strings. Every call suspends and returns the raw Response, so a
 * non-success status reaches the caller instead of being thrown.
 */
package com.garmin.android.apps.golf.network.endpoints

import com.garmin.android.apps.golf.dto.device.golfsimulator.PatchApiDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.ShotVideoUploadUrlDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SimSessionApiModelDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SimSessionSummariesAPIModelDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SimShotApiModelDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface SolriNoEndpoints {
    /**
     * Query-parameter names kept as compile-time constants so annotations and callers share one
     * spelling; fileSizeBytes and type name the two parameters of getSimVideoUploadUrl.
     */
    companion object {
        const val shotPageQuery = "shot-page"
        const val shotsPerPageQuery = "shots-per-page"
        const val pageQuery = "page"
        const val perPageQuery = "per-page"
        const val fileSizeBytes = "fileSizeBytes"
        const val type = "type"
        const val patchApi = "patchApi"
    }

    /**
     * Operation names of JSON Patch (RFC 6902); op holds the exact text for a patch entry's op
     * field.
     */
    enum class PatchOp(val op: String) {
        REPLACE("replace"),
        ADD("add"),
        REMOVE("remove"),
        COPY("copy"),
        MOVE("move"),
        TEST("test")
    }
    /**
     * JSON Pointer paths of the shot fields a patch can target; each starts with a slash, as JSON
     * Patch requires.
     */
    enum class PatchPath(val path: String) {
        CLUB_ID("/clubId"),
        NOTE("/note"),
        RATING("/rating"),
        VIDEO("/videoMediaUUID")
    }

    /**
     * Each map entry becomes one query parameter; an empty map sends the request with none.
     */
    @GET("sim/session/summary")
    suspend fun getSimSessionSummaries(
        @QueryMap options: Map<String, String>,
    ): Response<SimSessionSummariesAPIModelDTO>

    @GET("sim/session/{clientKey}")
    suspend fun getSimSessionByClientKey(
        @Path("clientKey") clientKey: String,
        @QueryMap options: Map<String, String>,
    ): Response<SimSessionApiModelDTO>

    @Headers("json-response-body: true")
    @POST("sim/session")
    suspend fun saveSimSession(
        @Body body: SimSessionApiModelDTO
    ): Response<SimSessionApiModelDTO>

    @DELETE("sim/session/{simSessionClientKey}")
    suspend fun deleteSimSessionByClientKey(
        @Path("simSessionClientKey") simSessionClientKey: String
    ): Response<Any>

    @GET("sim/session/{simSessionClientKey}/shot/{simShotClientKey}")
    suspend fun getSimShotBySessionClientKeyAndShotClientKey(
        @Path("simSessionClientKey") simSessionClientKey: String,
        @Path("simShotClientKey") simShotClientKey: String
    ): Response<SimShotApiModelDTO>

    @DELETE("sim/session/{simSessionClientKey}/shot/{simShotClientKey}")
    suspend fun deleteSimShotByClientKey(
        @Path("simSessionClientKey") simSessionClientKey: String,
        @Path("simShotClientKey") simShotClientKey: String
    ): Response<Any>

    /**
     * The body is a JSON Patch document, hence this media type instead of plain JSON.
     */
    @Headers("Content-Type: application/json-patch+json")
    @PATCH("sim/session/{simSessionClientKey}/shot/{simShotClientKey}")
    suspend fun patchSimShot(
        @Path("simSessionClientKey") simSessionClientKey: String,
        @Path("simShotClientKey") simShotClientKey: String,
        @Body patch: PatchApiDTO
    ): Response<Any>

    @GET("sim/session/upload-url")
    suspend fun getSimVideoUploadUrl(
        @Query(fileSizeBytes) size: Long,
        @Query(type) type: String) : Response<ShotVideoUploadUrlDTO>

    /**
     * Retrofit repeats mediaUUIDs once per element, so [a, b] gives mediaUUIDs=a&mediaUUIDs=b; an
     * empty array adds no such parameter.
     */
    @GET("sim/session/downloadURLs")
    suspend fun getSimVideoDownloadUrl(
        @Query("mediaUUIDs") mediaUuids: Array<String>,
    ): Response<String>
}
