/*
 * Gives callers a shared, cached instance for fetching, deleting, editing and uploading scorecards
 * through suspend functions. Each request runs inside safeApiResult, and the endpoint interface is
 * only created on first use.
 */
package com.garmin.android.apps.golf.v3.retrofit

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.device.golfsimulator.PatchApiDTO
import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.util.LanguageUtil
import com.garmin.android.apps.golf.v3.network.endpoints.ScorecardEndpoints
import com.garmin.android.apps.golf.v3.profile.userprofile.privacy.ProfileLazyInitializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class ScorecardRetrofitManager : BaseRetrofitManager {
    companion object {
        /**
         * Set by the first getInstance call, after which every later call returns this same
         * object.
         */
        @JvmField internal var INSTANCE: ScorecardRetrofitManager? = null

        fun getInstance(): ScorecardRetrofitManager = INSTANCE ?: ScorecardRetrofitManager().also { INSTANCE = it }
    }

    /**
     * The initializer is cast to a factory so that lazy can call it once, on first access, to
     * produce the endpoints.
     */
    @Suppress("UNCHECKED_CAST")
    private val endpoints: ScorecardEndpoints by lazy(
        ProfileLazyInitializer(24) as () -> ScorecardEndpoints
    )

    suspend fun getScorecardDetails(scorecardIds: LongArray) = run {
        val locale = LanguageUtil.getLanguage(GarminGolfApplication.appContext)
        // Scorecard ids are sent as a single dash-separated path value
        val scorecardsParam = scorecardIds.joinToString(separator = "-")
        // With ids 12 and 34 the path value becomes "12-34", sent with three false flags and the
        // locale read on this call.
        safeApiResult {
            endpoints.getScorecardDetails(
                scorecardsParam,
                false,
                false,
                false,
                locale
            )
        }
    }

    suspend fun deleteScorecard(scorecardId: Long) = safeApiResult {
        endpoints.deleteScorecard(scorecardId)
    }

    suspend fun editScorecard(scorecardId: Long, patchDTO: PatchApiDTO) =
        safeApiResult {
            endpoints.editScorecard(scorecardId, patchDTO)
        }

    suspend fun saveScorecard(fileData: List<ByteArray>) = run {
        // Read from cache at call time, and used to build the file name of every uploaded part.
        val userProfileId = UserBizMgr.getSignedInUserProfileIDFromCache()
        val requestBuilder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val mediaType = "application/garmin-fit".toMediaType()

        // Each byte array becomes one "userfile" part, so two arrays give two parts that share the
        // same profile-id file name.
        fileData.forEach { fileContent ->
            val requestBody = fileContent.toRequestBody(mediaType)
            val part = MultipartBody.Part.createFormData("userfile", "${userProfileId}.fit", requestBody)
            requestBuilder.addPart(part)
        }

        safeApiResult {
            // With an empty list the builder has no parts, and OkHttp's build() throws in that
            // case.
            endpoints.saveScorecard(requestBuilder.build())
        }
    }
}
