package com.garmin.sync.retrofit

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit endpoints used while syncing device files with the server.
 * The paths of the device message list, the message acknowledgement and the upload status, the
 * query names of the software update check and the message status are placeholders not taken from any server.
 */
internal interface SyncingGcApi {

    @GET
    fun getFitDeviceMessage(
        @Url path: String,
        @Header(TOKEN_HEADER) token: String?,
        @HeaderMap headers: Map<String, String>,
    ): Call<ResponseBody>

    @GET
    fun getBinaryFile(
        @Url url: String,
        @Header(TOKEN_HEADER) token: String?,
        @HeaderMap headers: Map<String, String>,
    ): Call<ResponseBody>

    @PUT("/device-messages/{message_id}")
    fun ackDeviceMessage(
        @Path(encoded = true, value = "message_id") messageId: Long,
        @Query("status") status: String,
        @Header(TOKEN_HEADER) token: String?,
    ): Call<ResponseBody>

    @POST("/device-service/softwareupdate/check")
    fun softwareUpdateCheck(
        @Body deviceDocument: RequestBody,
        @Query("includeIqBuilds") isIqBuildsRequested: String,
        @Query("includeTestBuilds") isTestBuildsRequested: String,
        @Header(TOKEN_HEADER) token: String?,
    ): Call<ResponseBody>

    @GET("/device-messages/device/{device_id}")
    fun getDeviceMessages(
        @Path(encoded = true, value = "device_id") deviceId: Long,
        @Header(TOKEN_HEADER) token: String?,
        @QueryMap queryParams: Map<String, String>,
    ): Call<ResponseBody>

    @GET("/upload-status/{upload_id}")
    fun getUploadStatus(
        @Path(value = "upload_id") uploadId: String,
        @Header(TOKEN_HEADER) token: String?,
    ): Call<ResponseBody>

    @POST
    fun uploadPlainTextFile(
        @Url uploadPath: String,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>,
    ): Call<ResponseBody>

    @Multipart
    @POST
    fun uploadFile(
        @Url uploadPath: String,
        @Part file: MultipartBody.Part,
        @HeaderMap headers: Map<String, String>,
    ): Call<ResponseBody>

    companion object {
        /**
         * Callers pass the library version as the token, the value uploadFile sends as
         * LibraryVersion.
         */
        const val TOKEN_HEADER = "LibraryVersion"
    }
}
