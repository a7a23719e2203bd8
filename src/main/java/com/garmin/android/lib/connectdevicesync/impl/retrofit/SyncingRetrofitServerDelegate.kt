/*
 * Turns each listener-style sync request into a coroutine on one named scope, forwarding the
 * arguments to the wrapped SyncRetrofitDelegate and handing its result to the caller's listener.
 * Every method returns as soon as the coroutine is launched, so the listener is called later from
 * that scope rather than on the caller's stack. The requests share only the scope and the
 * delegate, so no call order is required and concurrent requests may finish in any order. Each
 * call passes null as the delegate's final argument, and the three download-style calls also pass
 * an empty map.
 */
package com.garmin.android.lib.connectdevicesync.impl.retrofit

import android.annotation.SuppressLint

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.deviceInteraction.GolfNetworkService
import com.garmin.android.lib.connectdevicesync.cloudtarget.UploadStrategyResult
import com.garmin.android.lib.connectdevicesync.initializer.server.GcSyncResponseListener
import com.garmin.android.lib.connectdevicesync.initializer.server.SyncServerDelegate
import com.garmin.sync.retrofit.SyncRetrofitDelegate
import com.garmin.sync.retrofit.SyncingGcResponse
import com.garmin.util.io.InMemoryDataSource

import kotlinx.coroutines.launch

/**
 * Delegate class to wrap [SyncRetrofitDelegate] and execute the wrapped call inside a coroutine.
 * Any failure is reported to the listener as a [SyncingGcResponse].
 */
@Deprecated("use the coroutine version")
@SuppressLint("CheckResult")
class SyncingRetrofitServerDelegate(networkServiceFactory: GolfNetworkService) : SyncServerDelegate {

    /**
     * Public, so callers can also reach the wrapped delegate directly. The "SYNC#" string is
     * passed through unchanged.
     */
    val delegate: SyncRetrofitDelegate = SyncRetrofitDelegate("SYNC#", networkServiceFactory)
    /**
     * One scope serves every request made through this instance, so all launched calls belong to
     * it.
     */
    private val scope = ScorecardShotsMapCallbacks.newNamedScope("SyncingRetrofitServerDelegate")

    fun ackDeviceMessage(
        deviceId: Long,
        messageId: Long,
        status: String,
        listener: GcSyncResponseListener
    ) {
        scope.launch {
            // Catching Throwable turns any failure, including cancellation of the coroutine, into
            // a SyncingGcResponse instead of letting it escape the launch. An exception thrown by
            // listener.onResponse itself also lands here, so the listener may then be called a
            // second time with the error response.
            try {
                val result = delegate.ackDeviceMessage(deviceId, messageId, status, null)
                listener.onResponse(result)
            } catch (t: Throwable) {
                listener.onResponse(SyncingGcResponse(t))
            }
        }
    }

    fun getBinaryFile(deviceId: Long, url: String, listener: GcSyncResponseListener) {
        scope.launch {
            try {
                // The url is handed over as a path, whereas getFitDeviceMessage sends its
                // urlSuffix to downloadFromAbsoluteUrl.
                val result = delegate.downloadFromPath(deviceId, url, null, emptyMap())
                listener.onResponse(result)
            } catch (t: Throwable) {
                listener.onResponse(SyncingGcResponse(t))
            }
        }
    }

    fun getDeviceMessages(deviceId: Long, listener: GcSyncResponseListener) {
        scope.launch {
            try {
                val result = delegate.getDeviceMessages(deviceId, null, emptyMap())
                listener.onResponse(result)
            } catch (t: Throwable) {
                listener.onResponse(SyncingGcResponse(t))
            }
        }
    }

    fun getFitDeviceMessage(deviceId: Long, urlSuffix: String, listener: GcSyncResponseListener) {
        scope.launch {
            try {
                val result = delegate.downloadFromAbsoluteUrl(deviceId, urlSuffix, null, emptyMap())
                listener.onResponse(result)
            } catch (t: Throwable) {
                listener.onResponse(SyncingGcResponse(t))
            }
        }
    }

    /**
     * Reports to an UploadStrategyResult instead of a GcSyncResponseListener, but errors still
     * arrive wrapped as a SyncingGcResponse.
     */
    fun getUploadStatus(deviceId: Long, url: String, listener: UploadStrategyResult) {
        scope.launch {
            try {
                val result = delegate.getUploadStatus(deviceId, url, null)
                listener.onResponse(result)
            } catch (t: Throwable) {
                listener.onResponse(SyncingGcResponse(t))
            }
        }
    }

    fun uploadFile(
        deviceId: Long,
        fileName: String,
        file: ByteArray,
        url: String,
        items: ArrayList<Pair<String, String>>?,
        compressUsingGZIP: Boolean,
        listener: UploadStrategyResult
    ) {
        scope.launch {
            try {
                // The raw bytes are wrapped in an InMemoryDataSource. items may be null and is
                // passed along unchanged, as is compressUsingGZIP.
                val result =
                    delegate.uploadFile(
                        deviceId,
                        fileName,
                        InMemoryDataSource(file),
                        url,
                        items,
                        compressUsingGZIP,
                        null
                    )
                listener.onResponse(result)
            } catch (t: Throwable) {
                listener.onResponse(SyncingGcResponse(t))
            }
        }
    }

}
