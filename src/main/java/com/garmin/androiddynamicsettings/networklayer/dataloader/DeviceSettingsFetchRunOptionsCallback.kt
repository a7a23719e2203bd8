/*
 * Puts the serialized JSON object from a run options fetch under the "runOptions" key of the
 * shared results map, or null on failure. It then releases one count of the latch on either path.
 */
package com.garmin.androiddynamicsettings.networklayer.dataloader

import com.google.gson.JsonObject

import java.util.concurrent.CountDownLatch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeviceSettingsFetchRunOptionsCallback(
    private val results: HashMap<String, String?>,
    private val latch: CountDownLatch
) :
    Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        DeviceSettingsDataLoader.logger.logError("Run Options Settings Call: Failed to fetch.")
        // Add null to indicate a failure has happened
        results["runOptions"] = null
        // Free the lock
        latch.countDown()
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        DeviceSettingsDataLoader.logger.debug("Run Options Settings fetch call success.")
        // A null body, which Retrofit returns for a non-2xx status, is stored as null too, so null
        // covers both kinds of failure.
        val data = response.body()?.toString()
        results["runOptions"] = data
        // Free the lock
        latch.countDown()
    }
}
