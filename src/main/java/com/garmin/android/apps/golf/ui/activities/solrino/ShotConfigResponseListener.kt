/*
 * Forwards the device's shot configuration reply to a callback that takes the whole response or
 * null. A failed request delivers null after logging the request id. A reply without the launch
 * monitor extension or without a shot config response never calls the callback.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.device.protobuf.handler.ProtobufResponseListener
import com.garmin.proto.generated.GDILaunchMonitorExtension
import com.garmin.proto.generated.GDILaunchMonitorProto
import com.garmin.proto.generated.GDISmartProto

typealias ShotConfigCallback = (GDILaunchMonitorProto.ShotConfigResponse?) -> Unit

class ShotConfigResponseListener(private val shotConfigCallback: ShotConfigCallback) :
    ProtobufResponseListener {
    override fun onResponseFailed(requestId: Int) {
        ScorecardShotsMapCallbacks.logWithNumber(
            requestId,
            "sendShotConfigRequest: onResponseFailed, requestId=",
            "ProtoRequestServiceImpl"
        )
        shotConfigCallback(null)
    }

    override fun onResponseReceived(requestId: Int, smartProto: GDISmartProto.Smart) {
        smartProto.getExtension(GDILaunchMonitorExtension.launchMonitorService)
            ?.let { launchMonProto ->
                if (launchMonProto.hasShotConfigResponse()) {
                    // The response is passed on as is, with no check of its individual fields.
                    shotConfigCallback(launchMonProto.shotConfigResponse)
                }
            }
    }
}
