/*
 * Asks the API whether a firmware update exists for the device and passes the raw response body
 * text, or an error, to the optional callback. The call is added to the caller's list, so
 * cancelling it there silences every later result.
 */
package com.garmin.device.pairing.impl.retrofit

import com.garmin.device.pairing.initializer.PairingServerDelegate
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal suspend fun checkDeviceFirmwareUpdateJob(
  delegate: PairingRetrofitServerDelegate,
  deviceData: PairingServerDelegate.DeviceData,
  softwareUpdateDTO: RequestBody,
  isForce: Boolean,
  calls: ArrayList<Call<ResponseBody>>,
  cb: PairingServerDelegate.PairingServerCallback<String?>?
) {
  // The force flag travels as the string "true" or "false".
  val call = delegate.gcApi().softwareUpdateCheck(softwareUpdateDTO, isForce.toString())
  calls.add(call)
  call.enqueue(object : Callback<ResponseBody> {
    override fun onFailure(call2: Call<ResponseBody>, error: Throwable) {
      // Checks the original call rather than call2, matching the object kept in the list.
      if (!call.isCanceled) {
        cb?.onFailure(error)
      }
    }

    override fun onResponse(call2: Call<ResponseBody>, response: Response<ResponseBody>) {
      if (!call.isCanceled) {
        if (response.isSuccessful) {
          cb?.onComplete(response.body()?.string())
        } else {
          // Any non-2xx status reports the fixed DEFAULT_ERROR, and the error body is not read.
          cb?.onFailure(PairingRetrofitServerDelegate.DEFAULT_ERROR)
        }
      }
    }
  })
}
