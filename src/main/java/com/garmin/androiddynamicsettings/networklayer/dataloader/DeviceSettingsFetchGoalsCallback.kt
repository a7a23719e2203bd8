/*
 * Stores the result of one Retrofit fetch of a JSON array under the "goals" key of a shared map. A
 * failed or unsuccessful call is stored as null, and the latch is counted down once per call.
 */
package com.garmin.androiddynamicsettings.networklayer.dataloader

import com.google.gson.JsonArray

import java.util.concurrent.CountDownLatch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeviceSettingsFetchGoalsCallback(
    private val results: HashMap<String, String?>,
    private val latch: CountDownLatch
) :
    Callback<JsonArray> {
    override fun onFailure(call: Call<JsonArray>, t: Throwable) {
        DeviceSettingsDataLoader.logger.logError("Goal Settings Call: Failed to fetch.")
        // Add null to indicate a failure has happened
        results["goals"] = null
        // Free the lock
        latch.countDown()
    }

    override fun onResponse(call: Call<JsonArray>, response: Response<JsonArray>) {
        DeviceSettingsDataLoader.logger.logError("Goal Settings fetch call success.")
        // Only a 2xx response keeps its body. Any other status is recorded as null, matching what
        // onFailure writes.
        val data = if (response.isSuccessful) response.body()?.toString() else null
        results["goals"] = data
        latch.countDown()
    }
}
