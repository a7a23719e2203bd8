/*
 * Sends a selection-index settings change through the change-response service call and returns its
 * result as a String, or null once a ProtobufException has been logged.
 */
package com.garmin.realtimesettings.app.datahandler

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.changeresponse.ChangeResponseServiceCalls

internal suspend fun RealTimeSettingsDeviceCommunicationBuilder.setSelectionIndexSettingsDataValueWithTimeout(
    serviceCalls: ChangeResponseServiceCalls,
    service: GDIRealtimeSettingsProto.RealtimeSettingsService.Builder?,
): String? {
    return try {
        serviceCalls.getSettingsChangeResponseService(service!!) as String
    } catch (e: ProtobufException) {
        log.logErrorDetailed("setSelectionIndexSettingsDataValue: Timeout ${e.message}", null)

        // A null return means only that a ProtobufException was caught and logged, so callers
        // cannot tell it apart from other empty outcomes.
        null
    }
}
