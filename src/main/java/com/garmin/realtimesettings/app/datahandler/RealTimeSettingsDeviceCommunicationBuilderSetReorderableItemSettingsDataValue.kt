/*
 * Sends a reorderable-item settings change through the change-response service call and returns
 * its result as a String, or null once a ProtobufException has been logged.
 */
package com.garmin.realtimesettings.app.datahandler

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.changeresponse.ChangeResponseServiceCalls

internal suspend fun RealTimeSettingsDeviceCommunicationBuilder.setReorderableItemSettingsDataValueWithTimeout(
    serviceCalls: ChangeResponseServiceCalls,
    service: GDIRealtimeSettingsProto.RealtimeSettingsService.Builder?,
): String? {
    return try {
        // A null service throws NullPointerException from the !! and a non-String result throws
        // ClassCastException; this function catches neither.
        serviceCalls.getSettingsChangeResponseService(service!!) as String
    } catch (e: ProtobufException) {
        log.logErrorDetailed("setReorderableItemSettingsDataValue: Timeout ${e.message}", null)

        null
    }
}
