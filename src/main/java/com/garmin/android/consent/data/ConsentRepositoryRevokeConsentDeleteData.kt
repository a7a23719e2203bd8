package com.garmin.android.consent.data

import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.data.api.model.ManagedAccountDTO
import com.garmin.android.consent.network.safeApiCall
import kotlinx.coroutines.coroutineScope

/**
 * Handles the Data Storage consent-delete revocation flow.
 *
 * @param consentText Consent text used for the revoke-and-delete operation
 * @param accountId Value passed on to the revoke call
 * @param managedAccount Optional managed account
 * @return Revoke operation result
 */
internal suspend fun ConsentRepository.revokeConsentDeleteDataBlock(
    consentText: ConsentTextDTO,
    accountId: String,
    managedAccount: ManagedAccountDTO?,
): DataResult<Unit> = coroutineScope {
    // The consent type is always DI_CONNECT_UPLOAD, whatever the caller passes, so the revoke
    // attempt and the error message both name Data Storage.
    val consentType = ConsentTypeId.DI_CONNECT_UPLOAD
    safeApiCall({
        revokeConsentDeleteDataRequest(consentText, accountId, managedAccount)
    }, "Error updating consent $consentType")
}
