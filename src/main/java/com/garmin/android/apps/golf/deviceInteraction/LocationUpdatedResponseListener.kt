/*
 * Logs the device's reply to a LocationUpdatedSetEnabledRequest, or the failure to send it, under
 * the owning worker's log tag and prefixed by the current thread id. The device ID comes from
 * GarminDeviceWorker's companion-level deviceId, not from this worker instance, so it shows
 * whatever that shared value holds when the callback runs.
 */
package com.garmin.android.apps.golf.deviceInteraction

import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.workerName
import com.garmin.device.protobuf.handler.ProtobufResponseListener
import com.garmin.proto.generated.GDISmartProto

class LocationUpdatedResponseListener(private val worker: GarminDeviceWorker) :
    ProtobufResponseListener {
    override fun onResponseReceived(requestId: Int, message: GDISmartProto.Smart) {
        debug(
            worker.workerName,
            Thread.currentThread().id.toString() + ": Receive the response of LocationUpdatedSetEnabledRequest from device with ID: " + GarminDeviceWorker.deviceId + ", message " + message
        )
    }

    override fun onResponseFailed(requestId: Int) {
        error(
            worker.workerName,
            Thread.currentThread().id.toString() + ": " + "Fail to send LocationUpdatedSetEnabledRequest for device with ID: " + GarminDeviceWorker.deviceId
        )
    }
}
