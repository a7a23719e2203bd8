/*
 * Forwards one grid value change request to the change response service and returns its result
 * untyped, as Any?.
 */
package com.garmin.realtimesettings.app.datahandler

import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.changeresponse.ChangeResponseServiceCalls

class SendWatchFaceGridValueChangeRequest(private val changeCalls: ChangeResponseServiceCalls, private val requestBuilder: GDIRealtimeSettingsProto.RealtimeSettingsService.Builder?) {

    suspend fun run(): Any? {
        // Nothing is caught here, so a ProtobufException or a null requestBuilder reaches the
        // caller.
        return changeCalls.getSettingsChangeResponseService(requestBuilder!!)
    }

}
