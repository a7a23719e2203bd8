package com.garmin.android.apps.golf.protobufimpl

import com.garmin.device.datatransfer.DataTransferService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DataTransferCompat {
    @JvmStatic
    fun receive(
        deviceId: Long,
        dataTransfer: DataTransferService,
        transferId: Int,
        size: Int,
        callback: DataTransferCallback
    ) {
        GlobalScope.launch {
            try {
                val data: ByteArray = dataTransfer.receive(
                    transferId, size
                ) { progress, length ->
                    reportProgress(callback, deviceId, progress, length)
                }

                callback.onDataTransferComplete(deviceId, data)
            } catch (e: Exception) {
                callback.onDataTransferFailed(deviceId)
            }
        }
    }

    /**
     * The receive's progress callback. Progress multiplies before dividing to keep integer
     * precision: 512 of 2048 gives 25.
     */
    @JvmStatic
    fun reportProgress(callback: DataTransferCallback, deviceId: Long, progress: Int, length: Int) {
        // report progress as a percentage of the total length
        callback.onDataTransferProgress(deviceId, progress * 100 / length)
    }
}
