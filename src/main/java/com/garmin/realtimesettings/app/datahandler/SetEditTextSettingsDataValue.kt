/*
 * Sends an edit text setting change through the change response service and returns its String
 * reply, or null when a ProtobufException is thrown.
 */
package com.garmin.realtimesettings.app.datahandler

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.changeresponse.ChangeResponseServiceCalls

class SetEditTextSettingsDataValue(private val changeCalls: ChangeResponseServiceCalls, private val requestBuilder: GDIRealtimeSettingsProto.RealtimeSettingsService.Builder?, private val owner: RealTimeSettingsDeviceCommunicationBuilder) {

    suspend fun run(): String? {
        return try {
            changeCalls.getSettingsChangeResponseService(requestBuilder!!)
        } catch (e: ProtobufException) {
            owner.log.logErrorDetailed("setEditTextSettingsDataValue: Timeout ${e.message}", null)
            // Null tells the caller the change failed, and the error log carries only the message,
            // not the throwable.
            null
        }
    }

}
