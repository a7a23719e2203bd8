/*
 * Revokes the DI_CONNECT_UPLOAD consent with a request that also asks for existing data to be
 * deleted. It uses the managed-account endpoint when a managed account is given and the personal
 * endpoint otherwise. The app delegate is notified before the request, and again afterwards only
 * if the request succeeds. On success the cached source type, opt-out option and any reported
 * delete status are stored for that account before Success is returned. On failure it returns an
 * Error holding a GdprRevokeException406 for status 406 and an IOException for any other status.
 */
package com.garmin.android.consent.data

import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.Glog
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.data.api.model.ManagedAccountDTO
import com.garmin.android.consent.data.ConsentRepository.Companion.buildRevokeDeleteBody
import com.garmin.android.consent.data.cache.ConsentPrefsImpl
import com.garmin.android.consent.network.GdprRevokeException406
import java.io.IOException

internal suspend fun ConsentRepository.revokeConsentDeleteDataRequest(
    consentText: ConsentTextDTO,
    token: String,
    managedAccount: ManagedAccountDTO?,
): DataResult<Unit> {
    val consentType = ConsentTypeId.DI_CONNECT_UPLOAD
    val consentAppDelegate = GarminConsent.consentAppDelegate
    consentAppDelegate.beforeConsentRevoked(consentType)

    // Fixed to true, and passed both into the body and as a separate argument to either endpoint.
    val deleteExistingData = true

    val revokeDeleteData = buildRevokeDeleteBody(consentText, consentType.name, deleteExistingData, managedAccount)
    // Managed accounts are revoked through their own endpoint.
    val response = if (managedAccount == null) {
        consentGCService.revokeDataConsentDeleteData(
            token,
            consentType.name,
            deleteExistingData,
            revokeDeleteData,
        )
    } else {
        consentGCService.revokeManagedAccountConsent(
            token,
            consentType.name,
            deleteExistingData,
            revokeDeleteData,
        )
    }

    if (response.isSuccessful) {
        Glog.debug(
            "ConsentRepository",
            "revokeConsentWithToken($consentType) successfully consentText[$consentText]",
        )
        (GarminConsent.consentPrefs as ConsentPrefsImpl).setCustomerSourceType(consentType, managedAccount)
        (GarminConsent.consentPrefs as ConsentPrefsImpl).setUserOption(
            consentType,
            ConsentUserOption.OPT_OUT,
            managedAccount,
        )
        Glog.debug("ConsentRepository", "Updated cache with CUSTOMER source type and opt-out user option automatically")
        val updateResponse = response.body()
        // A null body passes null into fromValue; the delete status is cached only when fromValue
        // yields non-null, otherwise the earlier cached value stays.
        val deleteStatus = ConsentDeleteStatus.fromValue(updateResponse?.deleteStatus)
        if (deleteStatus != null) {
            (GarminConsent.consentPrefs as ConsentPrefsImpl).setConsentDeleteStatus(consentType, deleteStatus, managedAccount)
            Glog.debug("ConsentRepository", "Updated cache with delete status $deleteStatus")
        }
        GarminConsent.consentAppDelegate.afterConsentRevoked(consentType)
        return DataResult.Success(Unit)
    } else {
        val message = "Error updating consent $consentType code[${response.code()}] ${response.message()}"
        // Status 406 gets its own exception type so callers can tell it apart from other HTTP
        // failures.
        val finalException = if (response.code() == 406) {
            GdprRevokeException406(message)
        } else {
            IOException(message)
        }
        Glog.logException("ConsentRepository", finalException)
        return DataResult.Error(finalException)
    }
}
