/*
 * Fetches the account's registered devices and copies the first primary device's id and name into
 * the registration DTO. It then counts down a pending counter shared with other work, and the
 * callback completes only on the decrement that reaches zero. If the fetch fails, the request call
 * is cancelled and the error is passed on. A JSON error while scanning the devices is also passed
 * on.
 */
package com.garmin.device.pairing.impl.retrofit

import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.pairing.devices.DeviceRegistrationDTO
import com.garmin.device.pairing.initializer.PairingServerDelegate
import com.garmin.device.pairing.operations.Completion
import com.garmin.device.sharing.management.devices.GCDeviceRetriever
import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONException
import retrofit2.Call
import java.util.concurrent.atomic.AtomicInteger

internal suspend fun checkDeviceRegistrationJob(
  retriever: GCDeviceRetriever,
  dto: DeviceRegistrationDTO,
  pendingCount: AtomicInteger,
  callback: PairingServerDelegate.PairingServerCallback<DeviceRegistrationDTO>,
  call: Call<JsonObject>,
) {
  retriever.fetchRegisteredGcDevices(object : GCDeviceRetriever.GcDevicesCallback {
    override fun onComplete(deviceArray: JSONArray?) {
      val completion = object : Completion {
        override fun onSuccess() {
          // Completes only when this decrement brings the shared count to zero or below and the
          // call is not cancelled.
          if (pendingCount.decrementAndGet() <= 0 && !call.isCanceled) {
            callback.onComplete(dto)
          }
        }

        override fun onFailure(e: Exception) {
          // Failures skip the counter and the cancellation check and are always forwarded.
          callback.onFailure(e)
        }
      }
      // No device array counts as success and leaves the DTO unchanged.
      if (deviceArray == null) {
        completion.onSuccess()
        return
      }

      try {
        // Copies the ids of the first primary device, if any, into the registration result
        val size = deviceArray.length()
        var primaryDevice: DeviceDTO? = null
        for (i in 0 until size) {
          // A non-object entry throws JSONException here, which fails the whole job through the
          // catch below.
          val deviceObj = deviceArray.getJSONObject(i)
          val deviceDTO = try {
            DeviceDTO.fromJson(deviceObj)
          } catch (e: Exception) {
            // An entry that fails to parse is treated as not primary and skipped.
            null
          }
          if (deviceDTO?.primary == true) {
            primaryDevice = deviceDTO
            break
          }
        }
        if (primaryDevice != null) {
          dto.primaryActivityTrackerID = primaryDevice.deviceId
          dto.primaryActivityTrackerName = primaryDevice.displayName
        }
        completion.onSuccess()
      } catch (throwable: JSONException) {
        completion.onFailure(throwable)
      }
    }

    override fun onFailure(error: Throwable) {
      // Cancelling first means paths that check isCanceled, such as onSuccess above, stay silent
      // after this failure.
      call.cancel()
      callback.onFailure(error)
    }
  })
}
