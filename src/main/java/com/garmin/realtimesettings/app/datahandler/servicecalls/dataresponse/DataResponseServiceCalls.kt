package com.garmin.realtimesettings.app.datahandler.servicecalls.dataresponse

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
 * This class is responsible for making data response service calls to the device.
 * It sends requests using gfdi and waits for the device's response or notification.
 *
 * @property requestedCompositionId composition id of the service request.
 * @property logger The logger instance used for logging.
 * @property deviceId The device id used to look up the request type.
 */
class DataResponseServiceCalls(val context: Context,val deviceId:Long, messenger: ProtobufMessenger) : DeviceServiceCalls(messenger) {
    private var requestedCompositionId: Int? = null
    override val logger = LogUtil("DataResponseServiceCalls")

    /**
     * Sends the request to device and gets the response or notification for it, depending on the
     * request type configured for the device. The received service is passed to [GFDIResponder].
     *
     * @param compositionId The composition ID of the data response service
     * @param deviceRequest The settings data request object containing the necessary information for the service call
     * @return The result of [GFDIResponder] for the received service, or null if none was received
     */
    suspend fun getSettingsDataResponseService(
        compositionId: Int,
        deviceRequest: GDIRealtimeSettingsProto.RealtimeSettingsService.Builder
    ): String? {
        // Set before the wait starts, because onDataResponseReceived drops every event while this
        // is null or different. A reply that arrives during the wait is accepted only if this is
        // already set.
        requestedCompositionId = compositionId
        // Only the two literals below send a request. Any other value logs an error and returns
        // null without contacting the device.
        val requestType = RealTimeSettingsInitializer.resolveCommunicationType(context, deviceId)
        logger.logInfo("getSettingsDataResponseService: with type - $requestType")
        when (requestType) {
            "REQUEST_RESPONSE" -> {
                val response = getRealtimeSettingsRequestService(deviceRequest)
                // A null response means nothing came back from awaitRequestResponse, so the caller
                // gets null and no JSON is built.
                response?.let {
                    logger.logVerbose(
                        "getSettingsDataResponseService: received settings data response."
                    )
                    return GFDIResponder.settingsDataResponseToJson(it)
                } ?: run {
                    logger.logError(
                        "getSettingsDataResponseService: failed to get notification.",
                        null
                    )
                    return null
                }
            }

            "NOTIFICATION" -> {
                val notification = getRealtimeSettingsNotificationService(deviceRequest)
                if (notification != null) {
                    logger.logInfo("getSettingsDataResponseService: received settings data notification $compositionId.")
                    return GFDIResponder.settingsDataResponseToJson(notification)
                } else {
                    logger.logError(
                        "getSettingsDataResponseService: failed to get notification.",
                        null
                    )
                    return null
                }

            }

            else -> {
                logger.logError(
                    "getSettingsDataResponseService: failed to get notification.",
                    null
                )
                return null
            }
        }
    }

    /**
     * Event callback received from device, It checks whether the composition id received from device
     * is same as the requested one.
     *
     * @param dataResponseEvent The data response event containing the response from the data response service
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    override fun onDataResponseReceived(dataResponseEvent: DataResponseEvent) {
        // With ThreadMode.POSTING this runs on the thread that posted the event, not in the
        // coroutine waiting in getSettingsDataResponseService.
        logger.logVerbose("onNotificationReceived: Response received")
        // Protobuf getters return defaults for unset fields, so an event without settings reads as
        // composition 0. With 5 requested, such an event is logged and dropped.
        val compositionId =
            dataResponseEvent.realtimeSettingsService.settingsResponse.settings.compositionId
        // Events for another composition are only logged. realtimeSettingsNotificationService keeps its earlier
        // value and delayJob is not cancelled.
        if (requestedCompositionId == null || compositionId != requestedCompositionId) {
            logger.logError(
                message = "onNotificationReceived: Requested for $requestedCompositionId but received for $compositionId",
                null
            )
        } else {
            // The result is stored before the cancel so that whatever the cancel releases already
            // finds it.
            realtimeSettingsNotificationService = dataResponseEvent.realtimeSettingsService
            logger.logVerbose("onNotificationReceived: Result received cancel the timer.")
            delayJob?.cancel()
        }
    }
}
