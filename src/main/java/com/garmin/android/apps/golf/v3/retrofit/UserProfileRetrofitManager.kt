/*
 * Wraps the account's user-profile REST calls: fetching connections, settings and social profile,
 * searching users, and updating settings, profile and profile images. Each call runs through
 * safeApiResult and branches on RetrofitResult, either Success or Error. Successful settings and
 * profile reads and writes also store the serialized JSON in preferences under the "user" key, so
 * later readers see the latest server state. Most failures are logged and rethrown. The exceptions
 * are the image upload, which returns null, and bad input to the update methods, which returns
 * false or null before any request. One lazily built endpoints proxy serves every call on an
 * instance, and getInstance hands out one shared instance.
 */
package com.garmin.android.apps.golf.v3.retrofit

import androidx.compose.runtime.internal.StabilityInferred
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.gc.SocialProfileAndUserSettingsDTO
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.dto.gc.UserConnectionsDTO
import com.garmin.android.apps.golf.dto.gc.UserSearchDTO
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.dto.gc.follower.ProfileImageVersion
import com.garmin.android.apps.golf.dto.gc.user.search.UserSearchResultV3DTO
import com.garmin.android.apps.golf.network.common.GarminServerHost
import com.garmin.android.apps.golf.network.common.RetrofitApiProvider
import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.network.endpoints.UserProfileEndpoints
import kotlin.enums.EnumEntries
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.MultipartBody

@StabilityInferred(parameters = 0)
class UserProfileRetrofitManager : BaseRetrofitManager {
    /**
     * Built on the first request, not at construction, and then reused by every method of this
     * instance.
     */
    private val endpoints by lazy { RetrofitApiProvider.create(GarminServerHost.GC, UserProfileEndpoints::class.java) }

    companion object {
        private const val TAG = "UserProfileRetrofitManager"

        /**
         * getInstance reads this field and fills it. Because it is internal and mutable, code in
         * the same module can set it before the first getInstance call.
         */
        @JvmField internal var instance: UserProfileRetrofitManager? = null

        /**
         * Returns the stored instance, or creates one, stores it and returns it.
         */
        fun getInstance(): UserProfileRetrofitManager = instance ?: UserProfileRetrofitManager().also { instance = it }
        /**
         * Uses the null-serializing Gson, so null fields appear as JSON nulls. Returns "" both for
         * a null dto and when Gson throws; callers treat "" as "nothing to cache".
         */
        fun serializeSocialProfile(dto: SocialProfileDTO?) : String {
            return try {
                val gson = GolfGson.getNullSerializingInstance().gson
                dto?.let { gson.toJson(it) } ?: ""
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Same contract as serializeSocialProfile: a null dto or a serialization failure gives "".
         */
        fun serializeUserSettings(dto: UserSettingsDTO?) : String {
            return try {
                val gson = GolfGson.getNullSerializingInstance().gson
                dto?.let { gson.toJson(it) } ?: ""
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * Get user connections for the given user
     */
    suspend fun getUserConnections(userId: String): UserConnectionsDTO? = safeApiResult {
        // Success returns the body as is, which may be null. Error is logged and rethrown.
        endpoints.getUserConnections(userId)
    }.let { result ->
        with(result) {
            when (this) {
                is RetrofitResult.Success -> {
                    debug(TAG, "getUserConnections: Successful")
                    value
                }
                is RetrofitResult.Error -> {
                    // An Error may carry no exception. A generic one is made so that the throw
                    // below always has something to throw.
                    val e = exception ?: Exception("Unknown Error.")
                    val msg = message ?: "Unknown"
                    // statusCode may be null here. It is then logged as "null".
                    val errorCode = statusCode?.toString()
                    error(TAG, "getUserConnections: Failed. Reason: $msg, Exception: $e, StatusCode: $errorCode")
                    throw e
                }
            }
        }
    }

    /**
     * Fetches settings and, as a side effect, caches their JSON so the stored copy matches the
     * server.
     */
    suspend fun getUserSettings() : UserSettingsDTO? {
        return with(safeApiResult { endpoints.getUserSettings() }) {
            when (this) {
                is RetrofitResult.Success -> {
                    debug(TAG, "getUserSettings: Successful.")
                    val dto = value
                    val jsonString = serializeUserSettings(dto)
                    // An empty string means the dto was null or serialization failed. Skipping the
                    // write keeps the previously cached settings instead of blanking them.
                    if (jsonString.isNotEmpty()) {
                        PreferencesCacheHelper.setPreferenceStringByKey(R.string.pref_key_signed_in_user_settings, "user", jsonString)
                    }
                    dto
                }
                is RetrofitResult.Error -> {
                    val e = exception ?: Exception("Unknown Error.")
                    val msg = message ?: "Unknown"
                    val errorCode = statusCode.toString()
                    error(TAG, "getUserSocialProfile: Failed. Reason: $msg, Exception: $e, StatusCode: $errorCode")
                    throw e
                }
            }
        }
    }

    /**
     * Same flow as getUserSettings, but for the social profile and its own preference key.
     */
    suspend fun getUserSocialProfile(): SocialProfileDTO? {
        return with(safeApiResult { endpoints.getUserSocialProfile() }) {
            when (this) {
                is RetrofitResult.Success -> {
                    debug(TAG, "getUserSocialProfile: Successful")
                    val dto = value
                    val jsonString = serializeSocialProfile(dto)
                    // As with settings, a null or unserializable profile leaves the previous
                    // cached value untouched.
                    if (jsonString.isNotEmpty()) {
                        PreferencesCacheHelper.setPreferenceStringByKey(R.string.pref_key_signed_in_user_social_profile, "user", jsonString)
                    }
                    dto
                }
                is RetrofitResult.Error -> {
                    val e = exception ?: Exception("Unknown Error.")
                    val msg = message ?: "Unknown"
                    val errorCode = statusCode.toString()
                    error(TAG, "getUserSocialProfile: Failed. Reason: $msg, Exception: $e, StatusCode: $errorCode")
                    throw e
                }
            }
        }
    }


    /**
     * Fetches settings and profile concurrently and pairs them. Both getters cache their own
     * results, even when the pair is not returned.
     */
    suspend fun getUserSocialProfileAndSettings() : SocialProfileAndUserSettingsDTO? {
        return try {
            // Inside coroutineScope, if either async child throws, the other is cancelled. The
            // exception then reaches the catch below, which logs it and rethrows.
            coroutineScope {
                val def1 = async { getUserSettings() }
                val def2 = async { getUserSocialProfile() }
                val userSettingsDTO = def1.await()
                val socialProfileDTO = def2.await()
                // Returns null unless both DTOs are non-null. For example, settings present but
                // profile null gives null, not a half-filled pair.
                userSettingsDTO?.let { settingDTO ->
                    socialProfileDTO?.let{ profileDTO ->
                        // Success path
                        SocialProfileAndUserSettingsDTO().apply {
                            this.socialProfileDTO = profileDTO
                            this.userSettingsDTO = settingDTO
                        }.also {
                            debug(TAG, "getUserSocialProfileAndSettings successful.")
                        }
                    }

                }
            }
        } catch (throwable: Exception) {
            error(TAG, "getUserSocialProfileAndSettings: Failed. Exception: ${throwable.stackTraceToString()}")
            throw throwable
        }
    }


    /**
     * The parameter order differs from the endpoint's: page and pageSize come first here, but the
     * endpoint receives query first.
     */
    suspend fun searchForUser(page: Int, pageSize: Int, query: String) : UserSearchDTO? = safeApiResult {
        endpoints.searchForUser(query, page, pageSize)
    }.let { result ->
        with(result) {
            when (this) {
                is RetrofitResult.Success -> {
                    debug(TAG, "searchForUser: Successful")
                    value
                }
                is RetrofitResult.Error -> {
                    val e = exception ?: Exception("Unknown Error.")
                    val msg = message ?: "Unknown"
                    val errorCode = statusCode?.toString()
                    error(TAG, "searchForUser: Failed. Reason: $msg, Exception: $e, StatusCode: $errorCode")
                    throw e
                }
            }
        }
    }

    /**
     * Version 3 of user search. It also asks for profile images in the given versions.
     */
    suspend fun searchForUserV3(
        query: String,
        page: Int,
        pageSize: Int,
        profileImageVersions: EnumEntries<ProfileImageVersion>
    ): UserSearchResultV3DTO? = safeApiResult {
        endpoints.searchForUserV3(
            query,
            page,
            pageSize,
            profileImageVersions.map { it.name }
        )
    }.let { result ->
        with(result) {
            when (this) {
                is RetrofitResult.Success -> {
                    debug(TAG, "searchForUserV3: Successful")
                    value
                }

                is RetrofitResult.Error -> {
                    val e = exception ?: Exception("Unknown Error.")
                    val msg = message ?: "Unknown"
                    val errorCode = statusCode?.toString()
                    error(
                        TAG,
                        "searchForUserV3: Failed. Reason: $msg, Exception: $e, StatusCode: $errorCode"
                    )
                    throw e
                }
            }
        }
    }

    /**
     * Serializes the dto once and sends that string, so the cached copy is exactly what the server
     * accepted.
     */
    suspend fun setUserSettings(dto: UserSettingsDTO?) {
        val jsonString = serializeUserSettings(dto)
        with(safeApiResult { endpoints.updateUserSettings(jsonString) }) {
            // Success is decided by the status code alone: only 204 counts. A result with any
            // other code goes to the else branch, even if it is not an Error.
            when (statusCode) {
                204 -> {
                    PreferencesCacheHelper.setPreferenceStringByKey(R.string.pref_key_signed_in_user_settings, "user", jsonString)
                }
                else -> {
                    // In that case the cast yields null, and the log and throw fall back to
                    // "Unknown", "null" and a generic exception.
                    val failure = this as? RetrofitResult.Error
                    val e = failure?.exception ?: Exception("Unknown Error.")
                    val msg = failure?.message ?: "Unknown"
                    val errorCode = failure?.statusCode.toString()
                    warn(TAG, "Update UserSetting : Failed. Reason: $msg, Exception: $e, StatusCode: $errorCode")
                    throw e
                }
            }
        }
    }

    /**
     * Returns false before any request when the dto is null, when serialization fails, or when
     * displayName is null. Otherwise it returns true on success and throws on error.
     */
    suspend fun updateSocialProfile(dto: SocialProfileDTO?) : Boolean{
        val jsonString = serializeSocialProfile(dto)
        if (jsonString.isEmpty()) {
            return false
        }

        val displayName: String = dto?.displayName ?: return false
        // The display name is sent as its own argument alongside the JSON body.
        return with(safeApiResult { endpoints.updateUserSocialProfile(jsonString, displayName) }) {
            when (this) {
                is RetrofitResult.Success -> {
                    // The profile is cached only after the server accepted it.
                    PreferencesCacheHelper.setPreferenceStringByKey(R.string.pref_key_signed_in_user_social_profile, "user", jsonString)
                    true
                }
                is RetrofitResult.Error -> {
                    val e = exception
                    error(TAG, "Fails to update social profile: $e")
                    throw e
                }
            }
        }
    }

    /**
     * Updates specified User profile
     * @param socialProfileAndUserSettings : User grouped profile
     * @return Boolean
     */
    suspend fun updateUserProfile(socialProfileAndUserSettings: SocialProfileAndUserSettingsDTO?) : Boolean {
        // Both JSON strings are built before the display-name check, which applies only to the
        // profile.
        val userSettingsJson = serializeUserSettings(socialProfileAndUserSettings?.userSettingsDTO)
        val profileJson = serializeSocialProfile(socialProfileAndUserSettings?.socialProfileDTO)
        val displayName: String? = socialProfileAndUserSettings?.socialProfileDTO?.displayName
        // A null or empty display name returns false without sending either request.
        if (displayName.isNullOrEmpty()) {
            return false
        }
        // The two requests run one after the other, settings first. The profile request is sent
        // even when the settings request failed.
        val userSettingsResponse = safeApiResult {
            endpoints.updateUserSettings(userSettingsJson)
        }
        val socialProfileResponse = safeApiResult {
            endpoints.updateUserSocialProfile(profileJson, displayName)
        }

        // Both updates must succeed, settings with 204 and profile with 200. For example, 204 and
        // 200 caches both JSON strings and returns true. 204 and 500 takes the else branch, and if
        // the settings result was not an Error, the profile exception is the one thrown.
        return if (userSettingsResponse.statusCode == 204 && socialProfileResponse.statusCode == 200) {
            PreferencesCacheHelper.setPreferenceStringByKey(R.string.pref_key_signed_in_user_settings, "user", userSettingsJson)
            PreferencesCacheHelper.setPreferenceStringByKey(R.string.pref_key_signed_in_user_social_profile, "user", profileJson)
            true
        } else {
            // Either cast may yield null, because a non-matching status can come with a result
            // that is not an Error. The log lines then show "Unknown" and "null".
            val userSettingsError = userSettingsResponse as? RetrofitResult.Error
            val socialProfileError = socialProfileResponse as? RetrofitResult.Error
            val userSettingErrorMsg = userSettingsError?.message ?: "Unknown"
            val userSettingErrorCode = userSettingsError?.statusCode.toString()
            val socialProfileErrorMsg = socialProfileError?.message ?: "Unknown"
            val socialProfileErrorCode = socialProfileError?.statusCode.toString()
            val userSettingException = userSettingsError?.exception ?: Exception("Unknown Error.")
            val socialProfileException = socialProfileError?.exception ?: Exception("Unknown Error.")
            error(TAG, "Update UserSetting : Failed. Reason: $userSettingErrorMsg, " +
              "Exception: $userSettingException, StatusCode: $userSettingErrorCode")
            error(TAG, "Update Social profile: Failed. Reason: $socialProfileErrorMsg, " +
              "Exception: $socialProfileException, StatusCode: $socialProfileErrorCode")
            // The settings exception is thrown. When only the profile update failed, the profile
            // exception is thrown instead.
            throw userSettingsError?.exception ?: socialProfileException
        }
    }

    /**
     * Updates user profile images
     * @param socialProfileAndUserSettings
     * @param profileImageFile
     * @return URL of the uploaded profile image, or null
     */
    suspend fun updateUserProfileImage(
        socialProfileAndUserSettings: SocialProfileAndUserSettingsDTO?,
        profileImageFile: MultipartBody.Part?,
        mediumImageFile: MultipartBody.Part?,
        smallImageFile: MultipartBody.Part?
    ) : String? {
        // Needs a non-empty display name; otherwise it returns null without uploading. Failures
        // are logged and return null rather than throwing.
        val socialProfile = socialProfileAndUserSettings?.socialProfileDTO
        val displayName: String? = socialProfile?.displayName
        if (displayName.isNullOrEmpty()) {
            return null
        }
        // Up to three image parts are sent in one request, and any of them may be null.
        return with(safeApiResult { endpoints.updateUserProfileImage(displayName, profileImageFile, mediumImageFile, smallImageFile) }) {
            when (this) {
                is RetrofitResult.Success -> {
                    error("Response Success::",this.value.toString())
                    val imageDTOs = value
                    // Picks the first returned image whose imageType is "Profile". Its url is the
                    // result, or null if no such image exists.
                    val profileImage = imageDTOs.firstOrNull { it.imageType ==  "Profile" }
                    val profileUrl = profileImage?.url
                    // socialProfile cannot be null here, because a non-empty displayName was read
                    // from it above.
                    socialProfile!!.setProfileImages(value)
                    //update social profile with profile images
                    val jsonString = serializeSocialProfile(socialProfile)
                    PreferencesCacheHelper.setPreferenceStringByKey(R.string.pref_key_signed_in_user_social_profile, "user", jsonString)
                    profileUrl
                }

                else -> {
                    // Covers every result that is not a Success, including an Error with no status
                    // code, which is logged as "null".
                    error("Response Failed::", statusCode.toString())
                    val failure = this as? RetrofitResult.Error
                    val e = failure?.exception ?: Exception("Unknown Error.")
                    val msg = failure?.message ?: "Unknown"
                    val errorCode = failure?.statusCode.toString()
                    error(TAG, "getUserSocialProfile: Failed. Reason: $msg, Exception: $e, StatusCode: $errorCode")
                    null
                }

            }
        }
    }
}
