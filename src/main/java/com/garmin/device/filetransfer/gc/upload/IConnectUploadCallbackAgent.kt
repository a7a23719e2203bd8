package com.garmin.device.filetransfer.gc.upload

import com.garmin.gfdi.DeviceInfo

import java.util.UUID

/**
 * Receives the result of one upload, identified by device and uploadId.
 */
interface IConnectUploadCallbackAgent {
    fun reportUploadResult(
        deviceInfo: DeviceInfo,
        uploadId: UUID,
        fileName: String,
        dataType: String,
        responseCode: Int,
        isDelayedUpload: Boolean
    )
}
