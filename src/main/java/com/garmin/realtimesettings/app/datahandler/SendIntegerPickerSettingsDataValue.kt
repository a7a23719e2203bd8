package com.garmin.realtimesettings.app.datahandler

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.changeresponse.ChangeResponseServiceCalls

/**
 * Sends a setting data value for a specific integer picker setting item to a device.
 *
 * @param id The setting item id to change.
 * @param value The new value to send to the device.
 * @return The result of the change request, or null when it failed.
 */
internal suspend fun RealTimeSettingsDeviceCommunicationBuilder.setIntegerPickerSettingsDataValue(
    changeResponseServiceCalls: ChangeResponseServiceCalls,
    id: String,
    value: Int
): String? {
    val request = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
        .apply {
            uiChangeRequest = GDIRealtimeSettingsProto.UIChangeRequest.newBuilder()
                .apply {
                    this.id = id
                    // This builds integerPickerChangeUICommand, not integerInputUICommand. The
                    // value is sent with no range check here.
                    integerPickerChangeUICommand = GDIRealtimeSettingsProto.IntegerPickerChangeUICommand.newBuilder()
                        .setValue(value)
                        .build()
                }.build()
        }
    // Only a ProtobufException is caught, logged and turned into null. Other exceptions, including
    // cancellation, reach the caller.
    return try {
        changeResponseServiceCalls.getSettingsChangeResponseService(request)
    } catch (throwable: ProtobufException) {
        log.logErrorDetailed("setIntegerPickerSettingsDataValue: Timeout ${throwable.message}", null)
        null
    }
}
