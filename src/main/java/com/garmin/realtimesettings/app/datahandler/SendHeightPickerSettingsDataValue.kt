package com.garmin.realtimesettings.app.datahandler

import com.garmin.gfdi.protobuf.ProtobufException
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.changeresponse.ChangeResponseServiceCalls

/**
 * Sends a setting data value for a specific height picker setting item to a device.
 *
 * @param id The setting item id to change.
 * @param value The new value to send to the device.
 * @return The result of the change request, or null when it failed.
 */
internal suspend fun RealTimeSettingsDeviceCommunicationBuilder.setHeightPickerSettingsDataValue(
    changeResponseServiceCalls: ChangeResponseServiceCalls,
    id: String,
    value: Float
): String? {
    val request = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
        .apply {
            uiChangeRequest = GDIRealtimeSettingsProto.UIChangeRequest.newBuilder()
                .apply {
                    this.id = id
                    // The value goes unchanged into the heightMeter field. No unit conversion
                    // happens here, so callers must already supply it in that unit.
                    heightPickerUICommand = GDIRealtimeSettingsProto.HeightPickerChangeUICommand.newBuilder()
                        .setHeightMeter(value)
                        .build()
                }.build()
        }
    // Only a ProtobufException is caught, logged and turned into null. Any other exception,
    // including coroutine cancellation, reaches the caller.
    return try {
        changeResponseServiceCalls.getSettingsChangeResponseService(request)
    } catch (throwable: ProtobufException) {
        log.logErrorDetailed("setHeightPickerSettingsDataValue: Timeout ${throwable.message}", null)
        null
    }
}
