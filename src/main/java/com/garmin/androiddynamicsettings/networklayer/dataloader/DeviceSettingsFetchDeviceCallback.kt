/*
 * Records the outcome of one Retrofit fetch of a JSON object under the "device" key of a shared
 * results map. On failure or response alike, it then counts the latch down exactly once.
 */
package com.garmin.androiddynamicsettings.networklayer.dataloader

import com.google.gson.JsonObject

import java.util.concurrent.CountDownLatch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeviceSettingsFetchDeviceCallback(
    private val results: HashMap<String, String?>,
    private val latch: CountDownLatch
) :
    Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        DeviceSettingsDataLoader.logger.logError("Device Settings Call: Failed to fetch .")
        // Add null to indicate a failure has happened
        results["device"] = null
        // Free the lock
        latch.countDown()
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        DeviceSettingsDataLoader.logger.debug("Device Settings fetch call success.")
        // Retrofit gives a null body for a non-2xx response, so such a response is stored as null,
        // just as onFailure does.
        val data = response.body()?.toString()
        results["device"] = data
        latch.countDown()
    }
}
