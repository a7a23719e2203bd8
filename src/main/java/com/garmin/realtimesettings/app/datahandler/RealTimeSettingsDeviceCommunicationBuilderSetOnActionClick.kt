/*
 * Sends an action-click change through the change-response service call and returns its result as
 * a String, or null once a ProtobufException has been logged.
 */
package com.garmin.realtimesettings.app.datahandler

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.changeresponse.ChangeResponseServiceCalls

internal suspend fun RealTimeSettingsDeviceCommunicationBuilder.setOnActionClickWithTimeout(
    serviceCalls: ChangeResponseServiceCalls,
    service: GDIRealtimeSettingsProto.RealtimeSettingsService.Builder?,
): String? {
    return try {
        serviceCalls.getSettingsChangeResponseService(service!!) as String
    } catch (e: ProtobufException) {
        // This logs every ProtobufException as a timeout, whatever its cause; other exceptions
        // reach the caller uncaught.
        log.logErrorDetailed("setOnActionClick: Timeout ${e.message}", null)

        null
    }
}
