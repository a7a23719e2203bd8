package com.garmin.realtimesettings.app.datahandler

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.changeresponse.ChangeResponseServiceCalls

/**
 * A null builder makes !! throw NullPointerException, which escapes; only ProtobufException is
 * caught and turned into null.
 */
suspend fun RealTimeSettingsDeviceCommunicationBuilder.setSwitchSettingsDataValue(
    changeResponseServiceCalls: ChangeResponseServiceCalls,
    builder: GDIRealtimeSettingsProto.RealtimeSettingsService.Builder?
): String? = try {
    // Sends the change request and returns the device response; a protobuf failure is logged as a timeout.
    changeResponseServiceCalls.getSettingsChangeResponseService(builder!!)
} catch (e: ProtobufException) {
    log.logErrorDetailed("setToggleSettingsDataValue: Timeout ${e.message}", null)
    // Protobuf failures reach the caller as null, not as an exception.
    null
}
