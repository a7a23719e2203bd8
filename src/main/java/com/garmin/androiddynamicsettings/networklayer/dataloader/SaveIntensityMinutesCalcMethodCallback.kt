/*
 * Completes one save of the intensity minutes calculation method. It drops the request's key pair
 * from the pending list only on a successful response, and it releases one latch count whether the
 * call succeeds, fails, or returns an error status.
 */
package com.garmin.androiddynamicsettings.networklayer.dataloader

import java.util.concurrent.CountDownLatch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveIntensityMinutesCalcMethodCallback(
    private val latch: CountDownLatch,
    private val pending: ArrayList<Pair<String, String>>,
    private val key: Pair<String, String>
) :
    Callback<Unit> {
    override fun onFailure(call: Call<Unit>, t: Throwable) {
        DeviceSettingsDataLoader.logger.logError("saveIntensityMinutesCalcMethod: failed.")
        // Free the lock
        latch.countDown()
    }

    override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
        if (response.isSuccessful()) {
            DeviceSettingsDataLoader.logger.debug("saveIntensityMinutesCalcMethod: success.")
            // For example, with pending holding ("a","1") and ("b","2") and key ("b","2"), a
            // successful response leaves only ("a","1").
            pending.remove(key)
            latch.countDown()
        } else {
            DeviceSettingsDataLoader.logger.logError("saveIntensityMinutesCalcMethod: failed.")
            // Free the lock
            latch.countDown()
        }
    }
}
