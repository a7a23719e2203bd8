/*
 * Finishes one steps save request. It removes its key pair from the shared pending list only after
 * a successful response, and counts the latch down once on failure, error status or success.
 */
package com.garmin.androiddynamicsettings.networklayer.dataloader

import java.util.concurrent.CountDownLatch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveStepsCallback(
    private val latch: CountDownLatch,
    private val pending: ArrayList<Pair<String, String>>,
    private val key: Pair<String, String>
) :
    Callback<Unit> {
    override fun onFailure(call: Call<Unit>, t: Throwable) {
        DeviceSettingsDataLoader.logger.logError("saveSteps: failed.")
        // Free the lock
        latch.countDown()
    }

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        // Only a 2xx status counts as saved. The pair stays in pending for any other status.
        if (response.isSuccessful()) {
            DeviceSettingsDataLoader.logger.debug("saveSteps: success.")
            pending.remove(key)
            latch.countDown()
        } else {
            DeviceSettingsDataLoader.logger.logError("saveSteps: failed.")
            // Free the lock
            latch.countDown()
        }
    }
}
