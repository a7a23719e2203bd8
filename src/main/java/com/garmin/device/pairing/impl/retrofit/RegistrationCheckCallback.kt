/*
 * Handles the registration-check response. On success it parses account flags into the shared DTO,
 * and it maps HTTP errors to PairingException. It counts down a pending counter and reports
 * completion only when its own decrement drains it, for example 2 becomes 1 here and another party
 * finishes. Failures cancel the coroutine job in jobRef, so that the job stops and does not report
 * as well.
 */
package com.garmin.device.pairing.impl.retrofit

import com.garmin.device.pairing.PairingException
import com.garmin.device.pairing.SetupFailureType
import com.garmin.device.pairing.devices.DeviceRegistrationDTO
import com.garmin.device.pairing.impl.retrofit.network.RegistrationErrorDTO
import com.garmin.device.pairing.initializer.PairingServerDelegate
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Job
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class RegistrationCheckCallback(
  private val pendingCount: AtomicInteger,
  private val requestCall: Call<JsonObject>,
  private val dto: DeviceRegistrationDTO,
  private val callback: PairingServerDelegate.PairingServerCallback<DeviceRegistrationDTO>,
  private val delegate: PairingRetrofitServerDelegate,
  private val jobRef: Ref.ObjectRef<Job?>,
) : Callback<JsonObject> {
  override fun onFailure(call: Call<JsonObject>, error: Throwable) {
    // Once the request is cancelled, failures are dropped. This failure path never decrements the
    // counter.
    if (requestCall.isCanceled) {
      return
    }
    jobRef.element?.cancel()
    delegate.logger.error("checkRegistration failed", error)
    callback.onFailure(error)
  }

  override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
    val logger = delegate.logger
    // The decrement runs before the cancel check, so even an ignored response counts down.
    val remaining = pendingCount.decrementAndGet()
    if (requestCall.isCanceled) {
      return
    }

    if (!response.isSuccessful) {
      jobRef.element?.cancel()
      // The job is done by now; its retriever countdown skips onComplete for a cancelled call.
      requestCall.cancel()
      runCatching {
        val errorBodyString = response.errorBody()?.string()
        // A null error body gives a null DTO. For 409 the dereference then throws, and the
        // onFailure below reports that throwable instead.
        val errorDTO = Gson().fromJson(errorBodyString, RegistrationErrorDTO::class.java)
        when (response.code()) {
          // The subcode from the error body travels as the exception's string. It is null when
          // absent.
          409 -> callback.onFailure(PairingException(null, SetupFailureType.HTTP_CONFLICT_409, errorDTO.error?.subcode?.toString()))
          500 -> callback.onFailure(PairingException(null, SetupFailureType.HTTP_INTERNAL_ERROR_500, null))
          else -> callback.onFailure(PairingException(null, SetupFailureType.OTHER_FATAL_ERROR, null))
        }
      }.onFailure { throwable ->
        logger.error("checkRegistration failed", throwable)
        jobRef.element?.cancel()
        callback.onFailure(throwable)
      }
      return
    }

    runCatching {
      // The body is a Gson JsonObject. Its JSON text is reparsed with org.json.
      val bodyString = response.body()?.toString()
      val dto = dto.apply {
        if (!bodyString.isNullOrEmpty()) {
          val json = JSONObject(bodyString)
          // opt getters yield false or 0 for missing keys, which overwrites any earlier values on
          // the DTO.
          previousAssociationWithOther = json.optBoolean("previousAssociationWithOther")
          thisDeviceAATOnOtherAccount = json.optBoolean("thisDeviceAATOnOtherAccount")
          deviceID = json.optLong("deviceId")
          aatOnThisAccount = json.optBoolean("aatOnThisAccount")
        }
      }
      // Uses the count taken before parsing. Parsing errors go to onFailure and never complete.
      if (remaining <= 0) {
        callback.onComplete(dto)
      }
    }.onFailure { throwable ->
      logger.error("checkRegistration failed", throwable)
      jobRef.element?.cancel()
      callback.onFailure(throwable)
    }
  }
}
