/*
 * Reports the result of one intensity minutes save. A successful response removes its key pair
 * from the shared pending list, and each callback path counts the latch down once.
 */
package com.garmin.androiddynamicsettings.networklayer.dataloader

import java.util.concurrent.CountDownLatch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveIntensityMinutesCallback(
    private val latch: CountDownLatch,
    private val pending: ArrayList<Pair<String, String>>,
    private val key: Pair<String, String>
) :
    Callback<Unit> {
    override fun onFailure(call: Call<Unit>, t: Throwable) {
        DeviceSettingsDataLoader.logger.logError("saveIntensityMinutes: failed.")
        // Free the lock
        latch.countDown()
    }

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        // isSuccessful is true only for HTTP status 200 to 299. The Unit body is never read, so
        // only the status decides the outcome.
        if (response.isSuccessful()) {
            DeviceSettingsDataLoader.logger.debug("saveIntensityMinutes: success.")
            pending.remove(key)
            latch.countDown()
        } else {
            DeviceSettingsDataLoader.logger.logError("saveIntensityMinutes: failed.")
            // Free the lock
            latch.countDown()
        }
    }
}
