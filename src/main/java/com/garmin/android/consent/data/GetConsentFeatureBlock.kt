/*
 * Fetches the consent for one feature type from consentGCService and caches it on success.
 * getConsentFeatureBlock runs the private request function through safeApiCall, with an error
 * message that names the type. The request function stores the DTO in ConsentPrefsImpl under
 * type.typeId with no managed account, then returns Success. Any other outcome is logged and
 * returned as an IOException Error.
 */
package com.garmin.android.consent.data

import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.Glog
import com.garmin.android.consent.data.api.model.ConsentDTO
import com.garmin.android.consent.data.cache.ConsentPrefsImpl
import com.garmin.android.consent.network.safeApiCall
import java.io.IOException

/**
 * Get the consent by [ConsentFeatureType] and will persist to the consent cache for future access
 *
 * @param type [ConsentFeatureType]
 */
internal suspend fun ConsentRepository.getConsentFeatureBlock(type: ConsentFeatureType): DataResult<ConsentDTO>{

    return safeApiCall(
        apiCall = { getConsentFeatureRequest(type) },
        errorMessage = "Error fetching consent $type"
    )
}

private suspend fun ConsentRepository.getConsentFeatureRequest(type: ConsentFeatureType): DataResult<ConsentDTO> {
    val response = consentGCService.getConsentFeature(type.featureId)
    if (response.isSuccessful) {
        // A successful response whose body is null falls through to the error path, the same as a
        // non-2xx status.
        response.body()?.let { consentDTO ->
            (GarminConsent.consentPrefs as ConsentPrefsImpl)
                .persistConsent(type.typeId, consentDTO, null)
            Glog.debug("ConsentRepository", "getConsentFeature($type) successfully $consentDTO")
            return DataResult.Success(consentDTO)
        }
    }
    // The message carries the HTTP code and message so both failure paths can be told apart in the
    // log.
    val e = IOException("Error fetching consent $type code[${response.code()}] ${response.message()}")
    Glog.logException("ConsentRepository", e)
    return DataResult.Error(e)
}
