package com.garmin.sync.retrofit

import com.garmin.sync.gc.server.CheckDeviceFirmwareUpdateException
import com.garmin.sync.gc.server.GcSyncResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Resumes the waiting request with a [SyncingGcResponse]: the response with its body, or the failure.
 * Codes in allowedHttpErrorCodes keep their body like a success.
 */
internal open class SyncResponseCallback(
    private val continuation: Continuation<GcSyncResponse>,
    private val allowedHttpErrorCodes: IntArray? = null,
) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        continuation.resume(SyncingGcResponse.fromResponse(response, allowedHttpErrorCodes))
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        continuation.resume(SyncingGcResponse(t))
    }
}

internal class FitDeviceMessageCallback(continuation: Continuation<GcSyncResponse>) :
    SyncResponseCallback(continuation)

internal class BinaryFileCallback(continuation: Continuation<GcSyncResponse>) :
    SyncResponseCallback(continuation)

internal class AckDeviceMessageCallback(continuation: Continuation<GcSyncResponse>) :
    SyncResponseCallback(continuation)

internal class DeviceMessagesCallback(continuation: Continuation<GcSyncResponse>) :
    SyncResponseCallback(continuation)

internal class UploadStatusCallback(continuation: Continuation<GcSyncResponse>) :
    SyncResponseCallback(continuation)

/**
 * Upload answers with the accepted status codes keep their body, so the caller reads the upload result.
 */
internal class UploadFileCallback(continuation: Continuation<GcSyncResponse>) :
    SyncResponseCallback(continuation, SyncRetrofitDelegate.ACCEPTED_STATUS_CODES)

/**
 * A failed check resumes with [CheckDeviceFirmwareUpdateException], carrying the status code when
 * the server answered.
 */
internal class CheckDeviceFirmwareUpdateCallback(
    private val delegate: SyncRetrofitDelegate,
    private val deviceId: Long,
    private val continuation: Continuation<GcSyncResponse>,
) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val result = SyncingGcResponse.fromResponse(response, null)
        val error = result.getException()
        if (error == null) {
            continuation.resume(result)
        } else {
            continuation.resumeWithException(CheckDeviceFirmwareUpdateException(response.code(), error))
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        continuation.resumeWithException(CheckDeviceFirmwareUpdateException(null, t))
    }
}
