/*
 * Handles the reply to one floors climbed save. Only a successful HTTP response removes the
 * matching pair from the shared pending list, and the latch is counted down once on every path.
 */
package com.garmin.androiddynamicsettings.networklayer.dataloader

import java.util.concurrent.CountDownLatch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveFloorClimbedCallback(
    private val latch: CountDownLatch,
    private val pending: ArrayList<Pair<String, String>>,
    private val key: Pair<String, String>
) :
    Callback<Unit> {
    override fun onFailure(call: Call<Unit>, t: Throwable) {
        DeviceSettingsDataLoader.logger.logError("saveFloorClimbed: failed.")
        // Free the lock
        latch.countDown()
    }

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        if (response.isSuccessful()) {
            DeviceSettingsDataLoader.logger.debug("saveFloorClimbed: success.")
            pending.remove(key)
            latch.countDown()
        } else {
            // A non-2xx response is logged but keeps the pair in pending, exactly as a transport
            // failure does.
            DeviceSettingsDataLoader.logger.logError("saveFloorClimbed: failed.")
            // Free the lock
            latch.countDown()
        }
    }
}
