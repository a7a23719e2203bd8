/*
 * Requests start-up data from the device and reads three things from the reply: the locale
 * language part number, the icon set names and the communication type. The communication type is
 * saved in private SharedPreferences under a key made per device and is also set as the current
 * type on RealTimeSettingsInitializer. The function then returns all three values in a
 * StartUpDataResponse. It returns null without storing anything if there is no reply or the reply
 * lacks a start-up data response.
 */
package com.garmin.realtimesettings.app.datahandler.servicecalls.startup

import android.content.Context
import android.content.SharedPreferences

import com.garmin.android.apps.golf.R
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.GFDIResponder
import com.garmin.realtimesettings.app.datahandler.RTSPhoneStorageCoordinator
import com.garmin.realtimesettings.app.datahandler.decipher.StartUpDataResponse
import com.garmin.realtimesettings.app.datahandler.servicecalls.base.DeviceServiceCalls
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.util.LogUtil

import java.util.ArrayList

class StartUpDataServiceCalls(
    private val context: Context, private val deviceId: Long, messenger: ProtobufMessenger
) : DeviceServiceCalls(messenger) {
    override val logger: LogUtil = LogUtil("RealTimeSettingsStartUpDataService")

    suspend fun getStartUpDataService(builder: GDIRealtimeSettingsProto.RealtimeSettingsService.Builder): StartUpDataResponse? {
        val startUpDataResponse: GDIRealtimeSettingsProto.RealtimeSettingsService? = getRealtimeSettingsRequestService(builder)
        if (startUpDataResponse != null) {
            logger.logVerbose("getPartNumber: successful response, setting data")
            // An early return here leaves both the stored and the current communication type as
            // they were before this call.
            if (!startUpDataResponse.hasStartUpDataResponse()) {
                GFDIResponder.logger.logWarning("handlePartNumberResponse: data response does not have language response, returning null")
                return null
            }
            val partNumber = startUpDataResponse.startUpDataResponse.appLocaleLanguagePartNumber
            GFDIResponder.logger.logVerbose("handleStartUpDataResponse: part number=[$partNumber]")
            // Each icon set's enum name is copied in list order, so an empty list on the device
            // gives an empty list here.
            val iconSets = ArrayList<String>()
            for (iconSet in startUpDataResponse.startUpDataResponse.iconSetsList) {
                iconSets.add(iconSet.name)
            }
            GFDIResponder.logger.logVerbose("handleStartUpDataResponse: icon sets=[$iconSets]")
            // The enum constant's name is what gets stored and returned as the communication type
            // string.
            val communicationType = startUpDataResponse.startUpDataResponse.communicateType.name
            GFDIResponder.logger.logVerbose("handleStartUpDataResponse: communicationType=[$communicationType]")

            // Persist the device's communication type and make it the current one
            RTSPhoneStorageCoordinator.logger.logVerbose("setCommunicationType:  $deviceId supports $communicationType")
            val editor: SharedPreferences.Editor = context.getSharedPreferences(
                context.getString(R.string.key_rts_shared_preference_context), Context.MODE_PRIVATE
            ).edit()
            // The key template is formatted with the device id, so each device keeps its own
            // entry, and a later call overwrites that device's earlier value.
            editor.putString(context.getString(R.string.key_device_communication_type, deviceId.toString()), communicationType)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, without reporting failure.
            editor.apply()
            RealTimeSettingsInitializer.logger.logVerbose("setCommunicationType: $communicationType")
            // The current type is set only after the preference edit has been applied in memory.
            RealTimeSettingsInitializer.communicationType = communicationType

            return StartUpDataResponse(communicationType, partNumber, iconSets)
        }
        return null
    }
}
