/*
 * Sends one composition request for deviceId through the composition service calls and reports the
 * outcome as a Boolean, writing to the log held by the shared communication builder.
 */
package com.garmin.realtimesettings.app.datahandler

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.compositions.CompositionServiceCalls

class FetchDeviceCompositions(private val builder: RealTimeSettingsDeviceCommunicationBuilder, private val deviceId: Int, private val compositionCalls: CompositionServiceCalls, private val requestBuilder: GDIRealtimeSettingsProto.RealtimeSettingsService.Builder?) {

    suspend fun run(): Boolean {
        return try {
            builder.log.logVerbose("fetchDeviceCompositions request sent for $deviceId")
            // requestBuilder must be set here, because !! throws a NullPointerException that the
            // catch below does not handle.
            compositionCalls.getCompositionService(deviceId, requestBuilder!!, )
        } catch (e: ProtobufException) {
            builder.log.logErrorDetailed("fetchDeviceCompositions: Caught exception", e)
            false
        }
    }

}
