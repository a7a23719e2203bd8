/*
 * Handles the reply to a start-tilt-calibration request. A failed request logs the request id and
 * reports null. A reply with a status reports that status, and one without a status reports null.
 * Replies that lack the launch monitor extension or the start response never reach the callback.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.ui.fragments.devices.CalibrationViewModelCallback
import com.garmin.android.apps.golf.util.debug
import com.garmin.device.protobuf.handler.ProtobufResponseListener
import com.garmin.proto.generated.GDILaunchMonitorExtension
import com.garmin.proto.generated.GDISmartProto

class StartTiltCalibrationResponseListener(private val startTiltCalibrationCallback: CalibrationViewModelCallback) :
    ProtobufResponseListener {
    override fun onResponseFailed(requestId: Int) {
        ScorecardShotsMapCallbacks.logWithNumber(
            requestId,
            "sendStartTiltCalibrationRequest: onResponseFailed, requestId=",
            "ProtoRequestServiceImpl"
        )
        startTiltCalibrationCallback.invoke(null)
    }

    override fun onResponseReceived(requestId: Int, smartProto: GDISmartProto.Smart) {
        val extension = smartProto.getExtension(GDILaunchMonitorExtension.launchMonitorService)
        // Logged before the null check, so a missing extension also shows up in the debug log.
        debug("ProtoRequestServiceImpl", "onResponseReceived: extension = $extension")
        extension?.let { launchMonProto ->
            if (launchMonProto.hasStartTiltCalResponse()) {
                launchMonProto.startTiltCalResponse.run {
                    // The hasStatus guard keeps an unset field from being passed on as its
                    // protobuf default.
                    if (hasStatus()) {
                        startTiltCalibrationCallback.invoke(status)
                    } else {
                        startTiltCalibrationCallback.invoke(null)
                    }
                }
            }
        }
    }
}
