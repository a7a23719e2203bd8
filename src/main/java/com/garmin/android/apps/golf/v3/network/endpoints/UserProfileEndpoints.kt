/*
 * Declares Retrofit suspend calls for user search, user settings, social profile, connections and
 * profile images. Every path starts with a slash, so Retrofit resolves it from the host root and
 * ignores any path in the base URL. Updates take the request body as ready-made JSON text, and
 * each call returns the raw Response.
 */
package com.garmin.android.apps.golf.v3.network.endpoints

import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.dto.gc.UserConnectionsDTO
import com.garmin.android.apps.golf.dto.gc.UserProfileImageDTO
import com.garmin.android.apps.golf.dto.gc.UserSearchDTO
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.dto.gc.user.search.UserSearchResultV3DTO
import com.google.gson.JsonElement
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UserProfileEndpoints {

    /**
     * Form-encoded search: keyword, start and limit go in the form body, not the URL.
     */
    @FormUrlEncoded
    @POST("/usersearch-service/search")
    suspend fun searchForUser(
        @Field("keyword") keyword: String,
        @Field("start") start: Int,
        @Field("limit") limit: Int,
    ): Response<UserSearchDTO>

    @Headers(
        "Content-Type: application/x-www-form-urlencoded; charset=UTF-8"
    )
    /**
     * Same fields as the search above but under v3; each imageVersions entry becomes its own
     * repeated image-version query.
     */
    @FormUrlEncoded
    @POST("/usersearch-service/search/v3")
    suspend fun searchForUserV3(
        @Field("keyword") keyword: String,
        @Field("start") start: Int,
        @Field("limit") limit: Int,
        @Query("image-version") imageVersions: List<String>,
    ): Response<UserSearchResultV3DTO>

    @GET("/userprofile-service/socialProfile")
    suspend fun getUserSocialProfile(): Response<SocialProfileDTO>

    @GET("/userprofile-service/userprofile/user-settings")
    suspend fun getUserSettings(): Response<UserSettingsDTO>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    /**
     * The caller builds the JSON text itself; no DTO is serialized by this call.
     */
    @PUT("/userprofile-service/userprofile/user-settings")
    suspend fun updateUserSettings(
        @Body json: String
    ): Response<JsonElement>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    /**
     * displayName in the path picks whose social profile this PUT targets.
     */
    @PUT("/userprofile-service/socialProfile/{displayName}")
    suspend fun updateUserSocialProfile(
        @Body json: String,
        @Path("displayName") displayName: String
    ): Response<JsonElement>

    @GET("/userprofile-service/socialProfile/connections/{userDisplayName}")
    suspend fun getUserConnections(
        @Path("userDisplayName") userDisplayName: String
    ): Response<UserConnectionsDTO>

    /**
     * Multipart upload of up to three image parts for displayName; a null part is left out of the
     * body, so any subset of the three can be sent.
     */
    @Multipart
    @POST("/image-service/imageservice/upload/{displayName}")
    suspend fun updateUserProfileImage(
        @Path("displayName") displayName: String,
        @Part profileFile: MultipartBody.Part?,
        @Part friendsFile: MultipartBody.Part?,
        @Part thumbnailFile: MultipartBody.Part?,
    ): Response<List<UserProfileImageDTO>>

}
