package com.garmin.realtimesettings.app.datahandler

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.changeresponse.ChangeResponseServiceCalls

/**
 * Sends a setting data value for a specific integer input setting item to a device.
 *
 * @param id The setting item id to change.
 * @param value The new value to send to the device.
 * @return The result of the change request, or null when it failed.
 */
internal suspend fun RealTimeSettingsDeviceCommunicationBuilder.setIntegerInputSettingsDataValue(
    changeResponseServiceCalls: ChangeResponseServiceCalls,
    id: String,
    value: Int
): String? {
    val request = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
        .apply {
            uiChangeRequest = GDIRealtimeSettingsProto.UIChangeRequest.newBuilder()
                .apply {
                    this.id = id
                    // The Int is sent as given, with no range check here. This builds
                    // integerInputUICommand, so it must match an integer input item.
                    integerInputUICommand = GDIRealtimeSettingsProto.IntegerInputChangeUICommand.newBuilder()
                        .setValue(value)
                        .build()
                }.build()
        }
    // Only a ProtobufException is caught, logged and turned into null. Other exceptions, including
    // cancellation, reach the caller.
    return try {
        changeResponseServiceCalls.getSettingsChangeResponseService(request)
    } catch (throwable: ProtobufException) {
        log.logErrorDetailed("setIntegerInputSettingsDataValue: Timeout ${throwable.message}", null)
        null
    }
}
