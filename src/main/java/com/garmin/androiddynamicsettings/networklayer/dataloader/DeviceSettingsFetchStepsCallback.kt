/*
 * Saves the steps fetch result as a JSON string under the "steps" key of the caller's map, with
 * null meaning no body was obtained. It counts the latch down once on every outcome.
 */
package com.garmin.androiddynamicsettings.networklayer.dataloader

import com.google.gson.JsonObject

import java.util.concurrent.CountDownLatch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeviceSettingsFetchStepsCallback(
    private val results: HashMap<String, String?>,
    private val latch: CountDownLatch
) :
    Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        DeviceSettingsDataLoader.logger.logError("Step Settings Call: Failed to fetch.")
        // Add null to indicate a failure has happened
        results["steps"] = null
        // Free the lock
        latch.countDown()
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        DeviceSettingsDataLoader.logger.debug("Steps Settings fetch call success.")
        // Each of the five fetch callbacks in this package writes its own key, so they can fill
        // one map without overwriting each other's entries.
        val data = response.body()?.toString()
        results["steps"] = data
        latch.countDown()
    }
}
