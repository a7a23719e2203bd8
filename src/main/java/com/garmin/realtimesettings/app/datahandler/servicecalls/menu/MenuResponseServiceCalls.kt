package com.garmin.realtimesettings.app.datahandler.servicecalls.menu

import android.content.Context

import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.GFDIResponder
import com.garmin.realtimesettings.app.datahandler.servicecalls.base.DeviceServiceCalls
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.util.LogUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * This class is responsible for making menu response service calls to the device. It sends requests using gfdi and waits for
 * the response for the request or for a notification with the menu change data.
 *
 * @param context The context passed to [GFDIResponder] and used to look up the request type.
 * @param deviceId The device id used to look up the request type.
 */
class MenuResponseServiceCalls(val context: Context, val deviceId:Long, messenger: ProtobufMessenger) : DeviceServiceCalls(messenger) {
    override val logger = LogUtil("ChangeResponseServiceCalls")

    /**
     * Sends the change request to device and waits for the response or notification, depending on
     * the request type configured for the device. The received service is passed to [GFDIResponder].
     *
     * @param settingsChange The settings change object containing the necessary information for the service call
     * @return The result of [GFDIResponder] for the received service, or null if none was received
     */
    suspend fun getSettingsMenuResponseService(
        settingsChange: GDIRealtimeSettingsProto.RealtimeSettingsService.Builder
    ): String? {
        // Only the two literals below send a request. Any other value logs an error and returns
        // null without contacting the device.
        val requestType = RealTimeSettingsInitializer.resolveCommunicationType(context, deviceId)
        logger.logInfo("getSettingsChangeResponseService: with type - $requestType")
        when (requestType) {
            "REQUEST_RESPONSE" -> {
                val changeResponse = getRealtimeSettingsRequestService(settingsChange)
                // A null response means nothing came back from awaitRequestResponse, so the caller
                // gets null and no JSON is built.
                changeResponse?.let {
                    logger.logVerbose("getSettingsChangeResponseService: received response for change.")
                    // Unlike the data response path, this conversion also receives context.
                    return GFDIResponder.menuChangeResponseToJson(context,it)
                } ?: run {
                    logger.logError(
                        "getSettingsChangeResponseService: Could not get change response",
                        null
                    )
                    return null
                }
            }

            "NOTIFICATION" -> {
                logger.logVerbose("getSettingsChangeResponseService: received notification for change.")

                val notification = getRealtimeSettingsNotificationService(settingsChange)

                if (notification != null) {
                    return GFDIResponder.menuChangeResponseToJson(context,notification)
                } else {
                    logger.logError(
                        "getSettingsChangeResponseService: Could not get change response",
                        null
                    )
                    return null
                }
            }

            else -> {
                logger.logError(
                    "getSettingsChangeResponseService: Could not get change response",
                    null
                )
                return null
            }
        }
    }

    /**
     * Event callback received after a response from device. Stores the received service in
     * [realtimeSettingsNotificationService] and cancels the pending timer.
     *
     * @param menuResponseEvent The menu response event containing the settings change service
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    override fun onMenuResponseReceived(menuResponseEvent: MenuResponseEvent) {
        // With ThreadMode.POSTING this runs on the thread that posted the event, not in the
        // coroutine waiting in getSettingsMenuResponseService.
        logger.logVerbose("onNotificationReceived: Response received")
        // No composition id is checked here, unlike the data response handler. Any
        // MenuResponseEvent overwrites realtimeSettingsNotificationService, including one that does not belong
        // to the current request.
        realtimeSettingsNotificationService = menuResponseEvent.realtimeSettingsService
        logger.logVerbose("onNotificationReceived: Result received cancel the timer.")
        // Cancelled only after the result is stored, so whatever this releases already sees the
        // new value.
        delayJob?.cancel()
    }
}
