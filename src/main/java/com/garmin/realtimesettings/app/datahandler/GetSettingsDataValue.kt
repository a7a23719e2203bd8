/*
 * Asks the data response service for one device's setting value and returns it as a String, or
 * null when a ProtobufException is thrown.
 */
package com.garmin.realtimesettings.app.datahandler

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.dataresponse.DataResponseServiceCalls

class GetSettingsDataValue(private val dataResponseCalls: DataResponseServiceCalls, private val requestBuilder: GDIRealtimeSettingsProto.RealtimeSettingsService.Builder?, private val deviceId: Int, private val owner: RealTimeSettingsDeviceCommunicationBuilder) {

    suspend fun run(): String? {
        return try {
            dataResponseCalls.getSettingsDataResponseService(deviceId, requestBuilder!!)
        } catch (e: ProtobufException) {
            // The log gets only the exception message, with no throwable attached, so no stack
            // trace is recorded.
            owner.log.logErrorDetailed("getSettingsDataValue: Timeout ${e.message}", null)
            null
        }
    }

}
