/*
 * Sends a settings-state request through the state service call and returns the response as an
 * untyped List, or null once a ProtobufException has been logged.
 */
package com.garmin.realtimesettings.app.datahandler

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.settingstate.SettingsStateServiceCalls

internal suspend fun RealTimeSettingsDeviceCommunicationBuilder.setSettingsStateValuesWithTimeout(
    serviceCalls: SettingsStateServiceCalls,
    service: GDIRealtimeSettingsProto.RealtimeSettingsService.Builder?,
): List<*>? {
    return try {
        // The cast checks only that the result is a List, not its element type; a null service or
        // a non-List result throws, uncaught here.
        serviceCalls.getSettingsStateResponseService(service!!) as List<*>
    } catch (e: ProtobufException) {
        log.logErrorDetailed("setSettingsStateValues: Timeout ${e.message}", null)

        null
    }
}
