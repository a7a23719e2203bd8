package com.garmin.android.consent.data

import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.Glog
import com.garmin.android.consent.data.api.model.AccountDeviceSyncDTO
import com.garmin.android.consent.data.cache.ConsentPrefsImpl
import com.garmin.android.consent.network.safeApiCall
import java.io.IOException
import kotlinx.coroutines.coroutineScope

private const val TAG = "ConsentRepository"

/**
 * Updates device upload consent.
 *
 * @param systemSource True to update via SYSTEM source, false to send no source
 * @param uploadEnabled True to enable device upload, false to disable
 * @return Result indicating success or failure of the update operation
 */
internal suspend fun ConsentRepository.updateDeviceUploadConsentBlock(
    systemSource: Boolean,
    uploadEnabled: Boolean,
): DataResult<AccountDeviceSyncDTO> = coroutineScope { safeApiCall({
    val accountDeviceSyncDTO = AccountDeviceSyncDTO().apply {
        value = uploadEnabled
    }

    // With systemSource true the source "SYSTEM" is sent. With false no source value is sent at
    // all.
    val value = if (systemSource) "SYSTEM" else null
    // execute() runs the call synchronously inside this coroutine rather than enqueuing it.
    val response = consentGCService.updateAccountDeviceUpload(accountDeviceSyncDTO, value).execute()

    if (response.isSuccessful) {
        // Update the persisted uploadEnabled value when the network operation is successful
        (GarminConsent.consentPrefs as ConsentPrefsImpl).setSyncDeviceData(uploadEnabled)
        val updatedAccountDeviceSyncDTO = response.body()
        if (updatedAccountDeviceSyncDTO != null) {
            Glog.debug(TAG, "updateDeviceUploadConsent() successfully $updatedAccountDeviceSyncDTO")
            DataResult.Success(updatedAccountDeviceSyncDTO)
        } else {
            val exception =
                IOException("Error updating device upload consent code[${response.code()}] ${response.message()}")
            Glog.logException(TAG, exception)
            DataResult.Error(exception)
        }
    } else {
        val exception =
            IOException("Error updating device upload consent code[${response.code()}] ${response.message()}")
        Glog.logException(TAG, exception)
        DataResult.Error(exception)
    }
}, "Error updating device upload consent") }
