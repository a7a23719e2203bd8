package com.garmin.android.consent.data

import com.garmin.android.apps.golf.ConsentAppDelegateImpl
import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.Glog
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.data.api.model.ConsentUpdateResponse
import com.garmin.android.consent.data.api.model.ManagedAccountDTO
import com.garmin.android.consent.data.ConsentRepository.Companion.buildRevokeDeleteBody
import com.garmin.android.consent.data.ConsentRepository.Companion.buildUpdateBody
import com.garmin.android.consent.data.cache.ConsentPrefsImpl
import com.garmin.android.consent.network.GdprRevokeException406
import com.garmin.android.consent.network.safeApiCall
import java.io.IOException
import kotlinx.coroutines.coroutineScope

private const val TAG = "ConsentRepository"

/**
 * Updates consent for a specific consent type. For Data Storage type (DI_CONNECT_UPLOAD)
 * the delete status is taken from the update response; if it is missing, it is fetched
 * from remote and persisted. The CUSTOMER source type and the user option are persisted
 * after every successful update.
 *
 * @param id The consent type identifier to update
 * @param option The user's choice (opt-in or opt-out)
 * @param consentText The consent text that the user agreed to
 * @param managedAccount Optional managed account information
 * @return Result indicating success or failure of the update operation
 */
internal suspend fun ConsentRepository.updateConsentBlock(
    id: ConsentTypeId,
    option: ConsentUserOption,
    consentText: ConsentTextDTO,
    managedAccount: ManagedAccountDTO?,
): DataResult<Unit> = coroutineScope { safeApiCall({
    // Notify caller right away that we are about to update the id consent
    if (option == ConsentUserOption.OPT_OUT) {
        (GarminConsent.consentAppDelegate as ConsentAppDelegateImpl).beforeConsentRevoked(id)
    }
    // The endpoint depends on three things: the option, whether a managed account is given, and,
    // for an opt-out without a managed account, whether the id is DI_CONNECT_UPLOAD.
    val response = when (option) {
        ConsentUserOption.OPT_IN -> if (managedAccount != null) {
            consentGCService.grantManagedAccountConsent(
                buildUpdateBody(consentText, id.value, managedAccount)
            )
        } else {
            consentGCService.grantConsent(
                buildUpdateBody(consentText, id.value, null)
            )
        }

        ConsentUserOption.OPT_OUT -> if (managedAccount != null) {
            consentGCService.revokeManagedAccountConsent(
                id.value,
                false,
                buildRevokeDeleteBody(consentText, id.value, false, managedAccount)
            )
        } else {
            // When revoking DI_CONNECT_UPLOAD without managedAccount, use revokeDataConsentDeleteData
            if (id == ConsentTypeId.DI_CONNECT_UPLOAD) {
                // deleteData is false here, so Data Storage is revoked without a data deletion
                // request. Both revoke paths that take a region send false.
                consentGCService.revokeDataConsentDeleteData(
                    id.value,
                    false,
                    buildRevokeDeleteBody(consentText, id.value, false, null)
                )
            } else {
                consentGCService.revokeConsent(
                    buildUpdateBody(consentText, id.value, null)
                )
            }
        }
    }

    // The cache is touched only after a successful response. A failed update leaves the user
    // option, source type and delete status as they were.
    if (response.isSuccessful) {
        Glog.debug(TAG, "updateConsent($id, $option) successfully consentText[$consentText]")

        // Update _userOption and _sourceType in cache since it changed automatically (CUSTOMER) on remote too.
        (GarminConsent.consentPrefs as ConsentPrefsImpl).setCustomerSourceType(id, managedAccount)
        (GarminConsent.consentPrefs as ConsentPrefsImpl).setUserOption(id, option, managedAccount)
        Glog.debug(TAG, "Updated cache with CUSTOMER source type and $option user option automatically")

        // For DI_CONNECT_UPLOAD, update delete status from response or fetch it again from remote
        if (id == ConsentTypeId.DI_CONNECT_UPLOAD) {
            // This flag means "a non-blank deleteStatus was present", not "the cache was updated".
            var didUpdateFromResponse = false

            // Try to get delete status from updated remote personality consent response
            val updateResponseDTO = response.body()
            if (updateResponseDTO is ConsentUpdateResponse) {
                val deleteStatusString = updateResponseDTO.deleteStatus
                if (!deleteStatusString.isNullOrBlank()) {
                    val deleteStatus = ConsentDeleteStatus.fromValue(deleteStatusString)

                    if (deleteStatus != null) {
                        (GarminConsent.consentPrefs as ConsentPrefsImpl).setConsentDeleteStatus(
                            id,
                            deleteStatus,
                            managedAccount
                        )
                        Glog.debug(TAG, "Updated cache with delete status $deleteStatus")
                    }
                    // This is set even when fromValue returns null. An unrecognised status
                    // therefore skips both the cache write and the fallback fetch.
                    didUpdateFromResponse = true
                }
            }

            // Fallback: perform a separate fetch operation only if response body didn't include deleteStatus
            if (!didUpdateFromResponse) {
                Glog.debug(
                    TAG,
                    "For Data Storage make the fetch call to retrieve the delete status because it was revoked"
                )
                // A failed or empty fetch is only logged. The update still returns Success, so the
                // cached delete status may be stale.
                val getResponse = consentGCService.getConsent(id.value)
                if (getResponse.isSuccessful) {
                    val consentDTO = getResponse.body()
                    if (consentDTO != null) {
                        (GarminConsent.consentPrefs as ConsentPrefsImpl).persistConsent(
                            id,
                            consentDTO,
                            managedAccount
                        )
                        Glog.debug(TAG, "getConsent($id) successfully $consentDTO")
                    }
                } else {
                    Glog.error(TAG, "Error fetching $id consent: code[${getResponse.code()}]")
                }
            }
        }

        // For updates, the server doesn't return the updated consent,
        // so we just return Success(Unit) to indicate success.
        // If you need the full consent object, call getConsent().
        DataResult.Success(Unit)
    } else {
        val error = IOException("Error updating consent $id code[${response.code()}] ${response.message()}")
        // Only an opt-out rejected with 406 becomes GdprRevokeException406. It carries the same
        // message as the IOException, and any other failure keeps the IOException.
        val exception = if (option == ConsentUserOption.OPT_OUT && response.code() == 406) {
            GdprRevokeException406(error.message!!)
        } else {
            error
        }
        Glog.logException(TAG, exception)
        DataResult.Error(exception)
    }
}, "Error updating consent $id") }
