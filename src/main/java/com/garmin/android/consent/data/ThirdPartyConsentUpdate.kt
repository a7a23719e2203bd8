/*
 * Sends a grant or revoke request for one third-party ID through the repository's consent service
 * and turns the HTTP response into a DataResult. The request block is passed to safeApiCall
 * together with a fallback error message. A success status yields Success(Unit). Any other status
 * is logged and returned as an Error that carries the status code.
 */
package com.garmin.android.consent.data

import com.garmin.android.consent.Glog
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.network.safeApiCall
import java.io.IOException

/**
 * Grants or revokes the consent for a given third party ID.
 */
suspend fun updateThirdPartyConsentRequest(
    thirdPartyId: String,
    option: ConsentUserOption,
    repository: ConsentRepository,
    consentText: ConsentTextDTO
): DataResult<Unit> {
    val errorMessage = "Error updating third party app consent $thirdPartyId"

    return safeApiCall(
        apiCall = {
            val response = when (option) {
                ConsentUserOption.OPT_IN -> {
                    repository.consentGCService.grantConsent(
                        ConsentRepository.buildUpdateBody(consentText, thirdPartyId, null))
                }
                ConsentUserOption.OPT_OUT -> {
                    repository.consentGCService.revokeConsent(
                        ConsentRepository.buildUpdateBody(consentText, thirdPartyId, null))
                }
            }
            if (response.isSuccessful) {
                Glog.debug("ConsentRepository", "updateConsent($thirdPartyId, $option) successfully consentText[$consentText]")
                DataResult.Success(Unit)
            } else {
                // The message includes the status code and reason, for example code[404].
                val exception = IOException("Error updating consent $thirdPartyId code[${response.code()}] ${response.message()}")
                Glog.logException("ConsentRepository", exception)
                DataResult.Error(exception)
            }
        },
        errorMessage = errorMessage
    )
}
