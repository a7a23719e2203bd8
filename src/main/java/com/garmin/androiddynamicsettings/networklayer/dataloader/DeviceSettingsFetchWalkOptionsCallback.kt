/*
 * Writes the walk options fetch result as a JSON string under the "walkOptions" key of the shared
 * map, or null when the call fails. Then it counts the latch down once.
 */
package com.garmin.androiddynamicsettings.networklayer.dataloader

import com.google.gson.JsonObject

import java.util.concurrent.CountDownLatch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeviceSettingsFetchWalkOptionsCallback(
    private val results: HashMap<String, String?>,
    private val latch: CountDownLatch
) :
    Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        DeviceSettingsDataLoader.logger.logError("Walk Options Settings Call: Failed to fetch.")
        // Add null to indicate a failure has happened
        results["walkOptions"] = null
        // Free the lock
        latch.countDown()
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        DeviceSettingsDataLoader.logger.debug("Walk Options Settings fetch call success.")
        // HashMap accepts null values, so after either callback the "walkOptions" key is present
        // even when its value is null.
        val data = response.body()?.toString()
        results["walkOptions"] = data
        // Free the lock
        latch.countDown()
    }
}
