/*
 * Sends a date picker setting change through the change response service and returns the String
 * reply, or null when a ProtobufException is thrown.
 */
package com.garmin.realtimesettings.app.datahandler

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.changeresponse.ChangeResponseServiceCalls

class SetDatePickerSettingsDataValue(private val changeCalls: ChangeResponseServiceCalls, private val requestBuilder: GDIRealtimeSettingsProto.RealtimeSettingsService.Builder?, private val owner: RealTimeSettingsDeviceCommunicationBuilder) {

    suspend fun run(): String? {
        return try {
            // This makes the same service call as the edit text and grid runners, and only the
            // label logged on failure differs.
            changeCalls.getSettingsChangeResponseService(requestBuilder!!)
        } catch (e: ProtobufException) {
            owner.log.logErrorDetailed("setDatePickerSettingsDataValue: Timeout ${e.message}", null)
            null
        }
    }

}
