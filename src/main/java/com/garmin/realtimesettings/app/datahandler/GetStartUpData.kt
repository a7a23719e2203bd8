/*
 * Fetches startup data through the startup service calls without passing a device id, and returns
 * the StartUpDataResponse, or null when a ProtobufException is thrown.
 */
package com.garmin.realtimesettings.app.datahandler

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.decipher.StartUpDataResponse
import com.garmin.realtimesettings.app.datahandler.servicecalls.startup.StartUpDataServiceCalls

class GetStartUpData(private val startUpCalls: StartUpDataServiceCalls, private val requestBuilder: GDIRealtimeSettingsProto.RealtimeSettingsService.Builder?, private val owner: RealTimeSettingsDeviceCommunicationBuilder) {

    suspend fun run(): StartUpDataResponse? {
        return try {
            // A null requestBuilder makes !! throw a NullPointerException, which escapes because
            // only ProtobufException is caught.
            startUpCalls.getStartUpDataService(requestBuilder!!)
        } catch (e: ProtobufException) {
            owner.log.logErrorDetailed("getStartUpData: Timeout ${e.message}", null)
            null
        }
    }

}
