/*
 * Settles one run options save. The key pair leaves the shared pending list only when the server
 * answers with a success status, and the latch is counted down once in each of the three outcomes.
 */
package com.garmin.androiddynamicsettings.networklayer.dataloader

import java.util.concurrent.CountDownLatch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveRunOptionsCallback(
    private val latch: CountDownLatch,
    private val pending: ArrayList<Pair<String, String>>,
    private val key: Pair<String, String>
) :
    Callback<Unit> {
    override fun onFailure(call: Call<Unit>, t: Throwable) {
        DeviceSettingsDataLoader.logger.logError("saveRunOptions: failed .")
        // Free the lock
        latch.countDown()
    }

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        if (response.isSuccessful()) {
            DeviceSettingsDataLoader.logger.debug("saveRunOptions: success.")
            // Removal happens before countDown, so the list is already updated by the time the
            // latch count drops.
            pending.remove(key)
            latch.countDown()
        } else {
            DeviceSettingsDataLoader.logger.logError("saveRunOptions: failed .")
            // Free the lock
            latch.countDown()
        }

    }
}
