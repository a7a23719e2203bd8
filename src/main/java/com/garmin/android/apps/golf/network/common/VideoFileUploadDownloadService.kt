/*
 * Retrofit calls that download and upload video clips at full URLs given by the caller, which @Url
 * uses in place of the base URL.
 */
package com.garmin.android.apps.golf.network.common

import java.util.HashMap
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

interface VideoFileUploadDownloadService {
    /**
     * This returns a Call instead of suspending, so the caller must execute or enqueue it.
     */
    @GET
    fun downloadVideoClip(
        @Url fileUrl: String
    ): Call<ResponseBody>

    /**
     * Each partMap entry is sent as a named part along with the file part, and no response body is
     * read.
     */
    @Multipart
    @POST
    suspend fun uploadVideoClip(
        @Url uploadUrl: String,
        @PartMap partMap : HashMap<String, RequestBody>,
        @Part file : MultipartBody.Part
    ): Response<Unit>

}
