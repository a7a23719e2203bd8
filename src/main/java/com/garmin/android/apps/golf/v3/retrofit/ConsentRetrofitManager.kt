/*
 * Sends consent and parental-approval requests through a lazily created ConsentEndpoints object,
 * wrapping every call in safeApiResult so callers get a RetrofitResult. Two methods query consent
 * by feature through the same endpoint method but send different feature properties, and the
 * approval lookup rewrites an empty 204 success.
 */
package com.garmin.android.apps.golf.v3.retrofit

import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentFeature
import com.garmin.android.apps.golf.dto.gc.consent.ConsentApprovalDTO
import com.garmin.android.apps.golf.dto.gc.consent.ConsentDTO
import com.garmin.android.apps.golf.dto.gc.consent.ConsentRequestDTO
import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.v3.network.endpoints.ConsentEndpoints
import com.garmin.android.apps.golf.v3.profile.userprofile.privacy.ProfileLazyInitializer

/**
 * Manages Consent-related API requests.
 */
class ConsentRetrofitManager : BaseRetrofitManager {

    /**
     * Built on first access and reused afterwards; the cast throws ClassCastException if the
     * returned object is not ConsentEndpoints.
     */
    private val endpoints by lazy { ProfileLazyInitializer(14).invoke() as ConsentEndpoints }

    suspend fun sendParentalApprovalRequest(dto: ConsentRequestDTO): RetrofitResult<Any> {
        return safeApiResult { endpoints.sendParentalApprovalRequest("CONSENT", dto) }
    }

    suspend fun getChildConsentStateRequest(
        userPublicId: String,
        consentFeature: GolfConsentFeature
    ): RetrofitResult<ConsentDTO> {
        // Sends the feature's consentTypeId together with the child's public id.
        return safeApiResult {
            endpoints.getConsentByFeature(
                childUserId = userPublicId,
                consentFeature = consentFeature.consentTypeId
            )
        }
    }

    suspend fun getConsentByFeature(consentFeature: GolfConsentFeature): RetrofitResult<ConsentDTO> {
        return safeApiResult {
            // Unlike the child query, this sends featureType and leaves childUserId unset.
            endpoints.getConsentByFeature(consentFeature = consentFeature.featureType)
        }
    }

    suspend fun getParentalApprovalRequest(
        childPublicId: String,
        requestId: String
    ): RetrofitResult<ConsentApprovalDTO?> {
        val result =
            safeApiResult { endpoints.getParentalApprovalRequest(childPublicId, requestId) }
        // A 204 response carries no body, so report success without data
        if (result is RetrofitResult.Success && result.statusCode == 204) {
            // The value becomes null while the 204 code is kept; failures and other statuses, such
            // as a 200 success, pass through unchanged at the return below.
            return RetrofitResult.Success(value = null, statusCode = 204)
        }
        return result
    }

    companion object {
        /**
         * Nullable, and exposed to Java as a static field.
         */
        @JvmField var instance: ConsentRetrofitManager? = null
    }
}
