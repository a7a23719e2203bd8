/*
 * Fetches the account's device upload consent, stores its value as the sync-device-data flag in
 * the consent prefs and returns it as Success. Any other outcome becomes an Error wrapping a
 * logged IOException. The whole exchange runs inside safeApiCall, which is given a fallback error
 * message.
 */
package com.garmin.android.consent.data

import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.Glog
import com.garmin.android.consent.data.cache.ConsentPrefsImpl
import com.garmin.android.consent.data.api.model.AccountDeviceSyncDTO
import com.garmin.android.consent.network.safeApiCall
import java.io.IOException

internal suspend fun ConsentRepository.deviceUploadConsentRequest(): DataResult<AccountDeviceSyncDTO> {
    return safeApiCall({
        with(consentGCService.getAccountDeviceUpload()) {
            // A failed status and a missing body both give null, so they share the single error
            // branch below.
            val data: AccountDeviceSyncDTO? = if (isSuccessful) {
                body()
            } else {
                null
            }
            if (data != null) {
                (GarminConsent.consentPrefs as ConsentPrefsImpl).setSyncDeviceData(data.value)
                Glog.debug("ConsentRepository", "getDeviceUploadConsent() successfully $data")
                DataResult.Success(data)
            } else {
                val exception =
                    IOException("Error fetching device upload consent data code[${code()}] ${message()}")
                Glog.logException("ConsentRepository", exception)
                DataResult.Error(exception)
            }
        }
    }, "Error fetching device upload consent data")
}
