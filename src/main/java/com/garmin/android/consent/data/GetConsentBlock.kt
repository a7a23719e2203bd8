package com.garmin.android.consent.data

import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.Glog
import com.garmin.android.consent.data.api.model.ConsentDTO
import com.garmin.android.consent.data.api.model.ManagedAccountDTO
import com.garmin.android.consent.data.cache.ConsentPrefsImpl
import com.garmin.android.consent.network.safeApiCall
import java.io.IOException

/**
 * Get the consent by [ConsentTypeId];
 * will persist to the consent cache for future access
 *
 * @param consentTypeId [ConsentTypeId]
 * @param managedAccount [ManagedAccountDTO] - optional managed account to fetch the consent for
 */
internal suspend fun ConsentRepository.getConsentBlock(
    consentTypeId: ConsentTypeId,
    managedAccount: ManagedAccountDTO? = null,
): DataResult<ConsentDTO> {

    return safeApiCall(
        apiCall = {
            getConsentRequest(
                id = consentTypeId,
                managedAccountDTO = managedAccount
            )
        },
        errorMessage = "Error fetching consent $consentTypeId"
    )
}

private suspend fun ConsentRepository.getConsentRequest(
    id: ConsentTypeId,
    managedAccountDTO: ManagedAccountDTO? = null,
): DataResult<ConsentDTO> {
    // The managed-account endpoint is used only when managedAccountDTO is non-null; otherwise, or
    // if the block yields null, the request falls back to getConsent(id.value).
    val response = managedAccountDTO?.run {
        // The first ConsentFeatureType mapped to this type id supplies the feature key; with no
        // mapping, the plain id key is sent.
        val type = ConsentFeatureType.entries.firstOrNull { it.typeId == id }
        consentGCService.getManagedAccountConsentFeature(
            childUserprofileId = managedAccountProfileId,
            consentFeature = type?.featureId ?: id.value
        )
    } ?: consentGCService.getConsent(id.value)
    if (response.isSuccessful) {
        // A successful status with a null body falls through to the error below. The consent is
        // persisted with its managed profile before success is returned.
        response.body()?.let { consentDTO ->
            (GarminConsent.consentPrefs as ConsentPrefsImpl).persistConsent(
                id,
                consentDTO,
                managedAccountDTO
            )
            Glog.debug("ConsentRepository", "getConsent($id) successfully $consentDTO")
            return DataResult.Success(consentDTO)
        }
    }
    // The message carries the HTTP code and status message for both failure paths.
    val e = IOException("Error fetching consent $id code[${response.code()}] ${response.message()}")
    Glog.logException("ConsentRepository", e)
    return DataResult.Error(e)
}
