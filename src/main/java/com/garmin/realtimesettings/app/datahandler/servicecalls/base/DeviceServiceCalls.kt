/*
 * Sends realtime settings requests to a device over a protobuf messenger, wrapping each request as
 * a realtime settings extension of a Smart message. One path awaits a direct reply and unwraps it.
 * The other sends without reading a reply, clears a shared result field and waits ten seconds,
 * then returns whatever other code stored in that field meanwhile. Empty EventBus handlers for
 * composition, change, data, menu and settings state events are hooks that subclasses override.
 */
package com.garmin.realtimesettings.app.datahandler.servicecalls.base

import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.proto.generated.GDIRealtimeSettingsExtension
import com.garmin.proto.generated.GDIRealtimeSettingsProto.RealtimeSettingsService
import com.garmin.proto.generated.GDISmartProto.Smart
import com.garmin.realtimesettings.app.datahandler.servicecalls.changeresponse.ChangeResponseEvent
import com.garmin.realtimesettings.app.datahandler.servicecalls.compositions.CompositionEvent
import com.garmin.realtimesettings.app.datahandler.servicecalls.dataresponse.DataResponseEvent
import com.garmin.realtimesettings.app.datahandler.servicecalls.menu.MenuResponseEvent
import com.garmin.realtimesettings.app.datahandler.servicecalls.settingstate.SettingsStateEvent
import com.garmin.realtimesettings.app.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe

abstract class DeviceServiceCalls(private val messenger: ProtobufMessenger) {

    open val logger = LogUtil("DeviceServiceCalls")

    /**
     * Result slot for the notification path. Each call resets it to null and reads it back after
     * the wait, so it is non-null only if something assigns it during that wait.
     */
    var realtimeSettingsNotificationService: RealtimeSettingsService? = null
    /**
     * Handle to the current ten second wait. Cancelling it lets the enclosing withContext return
     * early, with the result field as it stands.
     */
    protected var delayJob: Job? = null

    suspend fun getRealtimeSettingsNotificationService(
            request: RealtimeSettingsService.Builder): RealtimeSettingsService? {
        logger.logDebug("getRealtimeSettingsNotificationService: ")

        withContext(Dispatchers.IO) {
            logger.logDebug("getRealtimeSettingsNotificationService: start the result with null.")
            // Cleared first so that a value left over from an earlier call is never returned as
            // this call's result.
            realtimeSettingsNotificationService = null
            val sRequest = request.build()
            val rsRequest =
                    Smart.newBuilder().setExtension(GDIRealtimeSettingsExtension.realtimeSettingsService, sRequest)
                            .build()
            // No reply is read here; any answer has to reach the caller through other code setting
            // the result field.
            messenger.send(rsRequest)
            logger.logDebug("getRealtimeSettingsNotificationService: notification sent to device.")

            /* child timer of 10 seconds; withContext returns only after it completes */
            delayJob = launch { delay(10000) }
            logger.logVerbose("getRealtimeSettingsNotificationService: start the delay timer $delayJob.")
        }
        logger.logVerbose("getRealtimeSettingsNotificationService:\nRequest : \n $request Response : \n $realtimeSettingsNotificationService")
        return realtimeSettingsNotificationService
    }

    /**
     * Returns null when the reply is missing or lacks the realtime settings extension.
     */
    suspend fun getRealtimeSettingsRequestService(request: RealtimeSettingsService.Builder): RealtimeSettingsService? {
        val sRequest = request.build()
        val rsRequest =
                Smart.newBuilder().setExtension(GDIRealtimeSettingsExtension.realtimeSettingsService, sRequest).build()

        /* Get response here */
        val realtimeSettingsResponseService = messenger
                .sendAndAwaitReply(rsRequest) as Smart?
        val response = if (realtimeSettingsResponseService?.hasExtension(GDIRealtimeSettingsExtension.realtimeSettingsService) == true) {
            realtimeSettingsResponseService.getExtension(GDIRealtimeSettingsExtension.realtimeSettingsService)
        } else {
            null
        }
        logger.logDebug("getRealtimeSettingsRequestService: Request and response initiated.")
        return response
    }

    /**
     * Empty default; subclasses override only the event handlers they need.
     */
    @Subscribe
    open fun onCompositionsReceived(compositionEvent: CompositionEvent) {

    }

    @Subscribe
    open fun onChangeResponseReceived(changeResponseEvent: ChangeResponseEvent) {

    }

    @Subscribe
    open fun onDataResponseReceived(dataResponseEvent: DataResponseEvent) {

    }

    @Subscribe
    open fun onMenuResponseReceived(menuResponseEvent: MenuResponseEvent) {

    }

    @Subscribe
    open fun onSettingsStateReceived(settingsStateEvent: SettingsStateEvent) {

    }

}
