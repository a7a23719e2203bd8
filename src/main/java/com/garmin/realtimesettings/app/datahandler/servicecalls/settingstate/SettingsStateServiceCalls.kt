/*
 * Fetches a device's settings state and turns the returned service message into setting states
 * through GFDIResponder.parseSettingStates. The device's resolved communication type picks the
 * path: "NOTIFICATION" reads the service through the inherited notification call, and
 * "REQUEST_RESPONSE" sends a request and uses its reply. In notification mode the message comes in
 * through onSettingsStateReceived. That handler stores it in the inherited
 * realtimeSettingsNotificationService field and cancels the inherited delayJob.
 */
package com.garmin.realtimesettings.app.datahandler.servicecalls.settingstate

import android.content.Context

import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.GFDIResponder
import com.garmin.realtimesettings.app.datahandler.servicecalls.base.DeviceServiceCalls
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.util.LogUtil

import java.io.Serializable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsStateServiceCalls(
    private val context: Context, private val deviceId: Long, messenger: ProtobufMessenger
) : DeviceServiceCalls(messenger) {
    override val logger: LogUtil = LogUtil("SettingsStateServiceCalls")

    /**
     * Returns null in two cases: the communication type matches neither string, or the chosen call
     * yields no service message.
     */
    suspend fun getSettingsStateResponseService(builder: GDIRealtimeSettingsProto.RealtimeSettingsService.Builder): Serializable? {
        val communicationType = RealTimeSettingsInitializer.resolveCommunicationType(context, deviceId)
        logger.logVerbose("getSettingsStateResponseService: with type - $communicationType")
        // The match is on exact strings, so any other value, including null, goes to the else
        // branch.
        val dataNotificationResponse: GDIRealtimeSettingsProto.RealtimeSettingsService? = when (communicationType) {
            "NOTIFICATION" -> {
                logger.logVerbose("getSettingsStateResponseService: received notification for change.")
                getRealtimeSettingsNotificationService(builder)
            }
            "REQUEST_RESPONSE" -> {
                val response = getRealtimeSettingsRequestService(builder)
                if (response != null) {
                    logger.logVerbose("getSettingsStateResponseService: received response for change.")
                }
                response
            }
            else -> {
                logger.logError("getSettingsStateResponseService: Could not get change response")
                // Returns from the whole function, so the shared null check and parse below are
                // skipped for an unknown type.
                return null
            }
        }

        if (dataNotificationResponse != null) {
            return GFDIResponder.parseSettingStates(dataNotificationResponse)
        }

        logger.logError("getSettingsStateResponseService: Could not get change response")
        return null
    }

    /**
     * With POSTING the handler runs on the thread that posted the event, so the field is set and
     * delayJob is cancelled before post returns.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    override fun onSettingsStateReceived(settingsStateEvent: SettingsStateEvent) {
        logger.logVerbose("onNotificationReceived: Response received")
        // The service is stored before delayJob is cancelled, so it is already set when the
        // timer stops.
        realtimeSettingsNotificationService = settingsStateEvent.realtimeSettingsService
        logger.logVerbose("onNotificationReceived: Result received cancel the timer.")
        delayJob?.cancel()
    }
}
