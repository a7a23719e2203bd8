/*
 * Tracks one device settings save request. A successful response removes its key pair from the
 * shared pending list, and every outcome counts the latch down once. A failed save therefore
 * leaves its pair in pending.
 */
package com.garmin.androiddynamicsettings.networklayer.dataloader

import java.util.concurrent.CountDownLatch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveDeviceSettingsCallback(
    private val latch: CountDownLatch,
    private val pending: ArrayList<Pair<String, String>>,
    private val key: Pair<String, String>
) :
    Callback<Unit> {
    override fun onFailure(call: Call<Unit>, t: Throwable) {
        DeviceSettingsDataLoader.logger.logError("saveDeviceSettings: failed.")
        // Free the lock
        latch.countDown()
    }

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        if (response.isSuccessful()) {
            DeviceSettingsDataLoader.logger.debug("saveDeviceSettings: success.")
            // ArrayList.remove deletes the first element equal to key, and Pair compares both
            // components by value. If no equal pair is present, the list is left unchanged.
            pending.remove(key)
            latch.countDown()
        } else {
            DeviceSettingsDataLoader.logger.logError("saveDeviceSettings: failed.")
            // Free the lock
            latch.countDown()
        }
    }
}
