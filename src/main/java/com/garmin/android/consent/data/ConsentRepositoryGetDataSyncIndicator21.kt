/*
 * Fetches the data sync indicators from the consent service, caches their syncDeviceData flag in
 * the consent prefs and returns them as Success, or returns an Error wrapping an IOException.
 */
package com.garmin.android.consent.data

import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.Glog
import com.garmin.android.consent.data.cache.ConsentPrefsImpl
import com.garmin.android.consent.data.api.model.DataSyncIndicatorsDTO
import java.io.IOException

internal suspend fun ConsentRepository.getDataSyncIndicatorRequest(): DataResult<DataSyncIndicatorsDTO> {
    val response = consentGCService.getDataSyncIndicator()
    if (response.isSuccessful) {
        val data = response.body()
        if (data != null) {
            (GarminConsent.consentPrefs as ConsentPrefsImpl).setSyncDeviceData(data.syncDeviceData)
            Glog.debug("ConsentRepository", "getDataSyncIndicator() successfully $data")
            return DataResult.Success(data)
        }
    }
    // A successful response with a null body also lands here, so the message can then carry a
    // success status code.
    val exception = IOException(
        "Error fetching data sync indicators code[${response.code()}] ${response.message()}",
    )
    Glog.logException("ConsentRepository", exception)
    return DataResult.Error(exception)
}
