/*
 * Turns the device's reply to a reset-tilt-calibration request into one nullable status for the
 * given callback. A failed request and a reply without a status both deliver null. A reply lacking
 * the launch monitor extension or the reset response never calls the callback.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.ui.fragments.devices.CalibrationViewModelCallback
import com.garmin.device.protobuf.handler.ProtobufResponseListener
import com.garmin.proto.generated.GDILaunchMonitorExtension
import com.garmin.proto.generated.GDISmartProto

/**
 * Callback to receive the result of resetting tilt calibration
 */
typealias ResetTiltCalibrationCallback = CalibrationViewModelCallback

class ResetTiltCalibrationResponseListener(private val resetTiltCalibrationCallback: ResetTiltCalibrationCallback) :
    ProtobufResponseListener {
    /**
     * Logs the request id under the ProtoRequestServiceImpl tag before reporting null.
     */
    override fun onResponseFailed(requestId: Int) {
        ScorecardShotsMapCallbacks.logWithNumber(
            requestId,
            "sendResetTiltCalibrationRequest: onResponseFailed, requestId=",
            "ProtoRequestServiceImpl"
        )
        resetTiltCalibrationCallback.invoke(null)
    }

    override fun onResponseReceived(requestId: Int, smartProto: GDISmartProto.Smart) {
        smartProto.getExtension(GDILaunchMonitorExtension.launchMonitorService)?.let { launchMonProto ->
            if (launchMonProto.hasResetTiltCalResponse()) {
                launchMonProto.resetTiltCalResponse.run {
                    // Status is read only after hasStatus succeeds, so an unset field reports null
                    // rather than the protobuf default value.
                    if (hasStatus()) {
                        resetTiltCalibrationCallback.invoke(status)
                    } else {
                        resetTiltCalibrationCallback.invoke(null)
                    }
                }
            }
        }
    }
}
