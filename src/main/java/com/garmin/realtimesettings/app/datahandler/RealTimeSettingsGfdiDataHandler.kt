package com.garmin.realtimesettings.app.datahandler

import android.content.Context
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.settingstate.SettingsStateServiceCalls
import com.garmin.realtimesettings.app.util.isConnected
import kotlinx.coroutines.supervisorScope

class RealTimeSettingsGfdiDataHandler {

    var log = Logger(this)

    /**
     * Both must be assigned before getSettingsStates runs; reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var deviceInfo: DeviceInfo
    lateinit var appContext: Context

    var messenger: ProtobufMessenger? = null
    var communicationBuilder : RealTimeSettingsDeviceCommunicationBuilder? = null

    private fun registerNotifications(settingsStateServiceCalls: SettingsStateServiceCalls ) {
    }

    private fun unregisterNotifications(settingStateServiceCalls: SettingsStateServiceCalls) {
    }

    /**
     * Returns null when no messenger is set, when the device is not connected, or when
     * communicationBuilder is null, since settingStates then keeps its initial value.
     */
    suspend fun getSettingsStates(): List<DataSetting>? {
        log.debug("getSettingsStates:")

        var settingStates : List<DataSetting>? = null

        if (messenger == null ) {
            return null
        }

        if (!appContext.isConnected(deviceInfo.connectionId)) {
            return null
        }

        val settingsStateServiceCalls = SettingsStateServiceCalls(
            appContext,
            deviceInfo.unitId,
            messenger!!
        )

        registerNotifications(settingsStateServiceCalls)
        communicationBuilder?.let {
            val request = GDIRealtimeSettingsProto.SettingsStateRequest.newBuilder()
            var request2 : GDIRealtimeSettingsProto.SettingsStateRequest? = null
            request.addAllSettingIds(null)
            request2 = request.build()
            val protobufMessage = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                .setSettingsStateRequest(request2)

            // supervisorScope suspends until all work started inside it has finished, so
            // settingStates is assigned before notifications are unregistered and the result is
            // returned.
            supervisorScope {
                settingStates = it.setSettingsStateValues(
                    settingsStateServiceCalls,
                    protobufMessage

                )
            }
        }

        unregisterNotifications(settingsStateServiceCalls)

        log.debug("getSettingsStates: $settingStates")
        return settingStates
    }



}
