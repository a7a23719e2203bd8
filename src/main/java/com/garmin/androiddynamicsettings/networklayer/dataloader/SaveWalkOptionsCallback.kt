/*
 * Handles one walk options save reply. On a successful response it removes its key pair from the
 * shared pending list, and on any outcome it counts the latch down once.
 */
package com.garmin.androiddynamicsettings.networklayer.dataloader

import java.util.concurrent.CountDownLatch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveWalkOptionsCallback(
    private val latch: CountDownLatch,
    private val pending: ArrayList<Pair<String, String>>,
    private val key: Pair<String, String>
) :
    Callback<Unit> {
    override fun onFailure(call: Call<Unit>, t: Throwable) {
        DeviceSettingsDataLoader.logger.logError("saveWalkOptions: failed.")
        // Counting down here as well lets a failed call release its latch count, while its pair
        // remains in pending.
        latch.countDown()
    }

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        if (response.isSuccessful()) {
            DeviceSettingsDataLoader.logger.debug("saveWalkOptions: success.")
            pending.remove(key)
            latch.countDown()
        } else {
            DeviceSettingsDataLoader.logger.logError("saveWalkOptions: failed.")
            latch.countDown()
        }
    }
}
