package com.garmin.device.pairing.impl.retrofit

import com.garmin.device.pairing.initializer.PairingServerDelegate
import com.garmin.device.pairing.util.RegistrationResult
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answers a device registration: a successful response completes it (201 Created marks a new
 * registration), anything else fails it with the generic error. The in-progress flag is cleared
 * either way; a cancelled call tells the caller nothing.
 */
internal class RegisterDeviceCallback(
    private val pendingCall: Call<ResponseBody>,
    private val delegate: PairingRetrofitServerDelegate,
    private val data: PairingServerDelegate.DeviceData,
    private val headers: HashMap<String, String>,
    private val inProgress: Ref.BooleanRef,
    private val callback: PairingServerDelegate.PairingServerCallback<RegistrationResult>
) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        inProgress.element = false
        if (pendingCall.isCanceled) return
        if (response.isSuccessful) {
            delegate.logger.debug("registerDevice(${data.deviceId}) success: ${response.code()}")
            callback.onComplete(RegistrationResult(isNewRegistration = response.code() == 201))
        } else {
            delegate.logger.error("registerDevice(${data.deviceId}) failed: ${response.code()}")
            callback.onFailure(PairingRetrofitServerDelegate.DEFAULT_ERROR)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        inProgress.element = false
        if (pendingCall.isCanceled) return
        delegate.logger.error("registerDevice(${data.deviceId}) failed", t)
        callback.onFailure(PairingRetrofitServerDelegate.DEFAULT_ERROR)
    }
}
