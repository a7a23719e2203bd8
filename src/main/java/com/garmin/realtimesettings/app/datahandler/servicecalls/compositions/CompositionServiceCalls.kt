/*
 * Fetches a setting's composition from the device and hands it to GFDIResponder to save, reporting
 * success as a Boolean. The communication type picks the inherited request or notification fetch.
 * For notifications, the EventBus handler stores an arriving CompositionEvent in the shared
 * base-class field and cancels delayJob.
 */
package com.garmin.realtimesettings.app.datahandler.servicecalls.compositions

import android.content.Context
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.GFDIResponder
import com.garmin.realtimesettings.app.datahandler.servicecalls.base.DeviceServiceCalls
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.util.LogUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CompositionServiceCalls(
    val context: Context,
    val settingId: Long,
    messenger: ProtobufMessenger
) : DeviceServiceCalls(messenger) {

    override val logger = LogUtil("CompositionServiceCalls")

    /**
     * valueHashcode is only logged and passed on to saveCompositionSettings. The result is false
     * for an unknown type or a missing service; otherwise it is whatever the save returns.
     */
    suspend fun getCompositionService(
        valueHashcode: Int,
        protoBuilder: GDIRealtimeSettingsProto.RealtimeSettingsService.Builder
    ): Boolean {
        // Both vals are assigned exactly once in each branch that continues, which lets the
        // compiler prove they are set before use. The else branch returns instead of assigning
        // them.
        val compositionService: GDIRealtimeSettingsProto.RealtimeSettingsService?
        val type: String
        val settingType = RealTimeSettingsInitializer.resolveCommunicationType(context, settingId)
        logger.logDebug("getCompositionService: with type - $settingType")
        when (settingType) {
            "REQUEST_RESPONSE" -> {
                // type only labels the debug log below.
                type = "response"
                compositionService = getRealtimeSettingsRequestService(protoBuilder)
            }
            "NOTIFICATION" -> {
                type = "notification"
                compositionService = getRealtimeSettingsNotificationService(protoBuilder)
            }
            else -> {
                logger.logError("getCompositionService: failed to get composition", null)
                return false
            }
        }
        // This uses the same error text as the unknown-type case, so the log alone does not tell
        // these two failures apart.
        if (compositionService == null) {
            logger.logError("getCompositionService: failed to get composition", null)
            return false
        }
        logger.logDebug("getCompositionService: received composition in $type $valueHashcode")
        return GFDIResponder.saveCompositionSettings(
            context,
            settingId,
            valueHashcode,
            compositionService
        )
    }

    /**
     * POSTING delivers on the posting thread, so the stored service and the cancelled timer are in
     * effect as soon as post returns.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    override fun onCompositionsReceived(compositionEvent: CompositionEvent) {
        logger.logVerbose("onNotificationReceived: Response received")
        // Stored before delayJob is cancelled, so the service is in place once the timer stops.
        realtimeSettingsNotificationService = compositionEvent.realtimeSettingsService
        logger.logVerbose("onNotificationReceived: Result received cancel the timer.")
        // When delayJob is null, nothing is cancelled.
        delayJob?.cancel()
    }
}
