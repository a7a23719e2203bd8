/*
 * Fetches the device's answer to a realtime setting change and turns it into JSON. The setting's
 * communication type picks one of two inherited fetches from DeviceServiceCalls: request/response
 * or notification. For notifications, the EventBus handler stores an arriving ChangeResponseEvent
 * in the shared base-class field and cancels the shared delayJob.
 */
package com.garmin.realtimesettings.app.datahandler.servicecalls.changeresponse

import android.content.Context
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.GFDIResponder
import com.garmin.realtimesettings.app.datahandler.servicecalls.base.DeviceServiceCalls
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.util.LogUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChangeResponseServiceCalls(
    val context: Context,
    val settingId: Long,
    messenger: ProtobufMessenger
) : DeviceServiceCalls(messenger) {

    override val logger = LogUtil("ChangeResponseServiceCalls")

    /**
     * Returns GFDIResponder's JSON for the service. It returns null, after logging an error, when
     * the communication type is neither known string or when the chosen fetch gives no service.
     */
    suspend fun getSettingsChangeResponseService(
        protoBuilder: GDIRealtimeSettingsProto.RealtimeSettingsService.Builder
    ): String? {
        val type = RealTimeSettingsInitializer.resolveCommunicationType(context, settingId)
        logger.logDebug("getSettingsChangeResponseService: with type - $type")
        val changeResponseService =
            when (type) {
                "REQUEST_RESPONSE" -> getRealtimeSettingsRequestService(protoBuilder)?.also {
                    logger.logVerbose("getSettingsChangeResponseService: received response for change.")
                }
                "NOTIFICATION" -> {
                    // On this path the log is written before the fetch, whatever its outcome.
                    logger.logVerbose("getSettingsChangeResponseService: received notification for change.")
                    getRealtimeSettingsNotificationService(protoBuilder)
                }
                else -> null
            }
        // An unknown type and a failed fetch both arrive here as null and produce the same error
        // log.
        return if (changeResponseService == null) {
            logger.logError(
                "getSettingsChangeResponseService: Could not get change response", null
            )
            null
        } else {
            GFDIResponder.settingsChangeResponseToJson(
                context, changeResponseService
            )
        }
    }

    /**
     * POSTING mode runs the handler on the thread that posted the event, so the field is updated
     * and the timer cancelled before post returns.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    override fun onChangeResponseReceived(changeResponseEvent: ChangeResponseEvent) {
        logger.logVerbose("onNotificationReceived: Response received")
        // The field is set before delayJob is cancelled, so the stored service is already in place
        // when the timer stops.
        realtimeSettingsNotificationService = changeResponseEvent.realtimeSettingsService
        logger.logVerbose("onNotificationReceived: Result received cancel the timer.")
        // A null delayJob means nothing is running to cancel, and the call is skipped.
        delayJob?.cancel()
    }
}
