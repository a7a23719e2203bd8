/*
 * Routes one Instant Input message from a device to the app's Instant Input service. run stops
 * early when the context is gone or when the user's Instant Input setting is off. A start request
 * launches InstantInputAppService as a foreground service and passes the request's fields as
 * intent extras. Every other message type needs the service's active device callback and is handed
 * to it. The message parts are checked in a fixed order: start, input content, end, then sync. The
 * first match returns, so any later part in the same message is ignored.
 */
package com.garmin.android.apps.golf.protobufimpl

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.instantinput.interfaces.InstantInputDeviceCallback
import com.garmin.android.apps.golf.service.InstantInputAppService
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.proto.generated.GDIInstantInput
import com.garmin.proto.generated.GDIInstantInputExtension
import com.garmin.proto.generated.GDISmartProto

class InstantInputProtobufRequestHandler(context: Context, deviceId: Long, requestId: Int, requestMsg: GDISmartProto.Smart)
    : ProtoBaseRequestHandler(context, deviceId, requestId, requestMsg) {

    override fun run() {
        val context = contextRef.get()
        if (context == null) {
            error(TAG, "Aborting InstantInputProtobufRequestHandler. Context is null.")
            return
        }

        debug(TAG, "isInstantInputEnabled() = ${isInstantInputEnabled()}")
        // The setting is read again on every message, so turning Instant Input off takes effect at
        // the next request from the device.
        if (!isInstantInputEnabled()) {
            return
        }

        // If the extension is absent, protobuf returns its default instance, whose has checks are
        // all false, so such a message reaches only the final log line.
        val instantInputService = requestMsg.getExtension(GDIInstantInputExtension.instantInputService)

        val intent = Intent(context, InstantInputAppService::class.java)

        // Handle a start Instant Input request.
        if (instantInputService.hasStartRequest()) {
            // Start is handled before the callback lookup because this intent is what brings the
            // service up; at that point there may be no active callback yet.
            debug(TAG, "hasStartRequest")
            val startRequest = instantInputService.startRequest
            intent.action = "action.start"
            intent.putExtra("extra.device_id", deviceId)
            intent.putExtra("extra.text", startRequest.content)
            intent.putExtra("extra.code_page", startRequest.codePage)
            intent.putExtra("extra.current_size", startRequest.contentSize)
            intent.putExtra("extra.max_size", startRequest.maxSize)
            intent.putExtra("extra.command", startRequest.command)
            // The request id travels with the start intent so later callbacks for the same session
            // can be matched to it.
            intent.putExtra("extra.request_id", requestId)
            ContextCompat.startForegroundService(context, intent)
            return
        }

        // From now on, if the service was not active, ignore the request.
        val callback: InstantInputDeviceCallback? = InstantInputAppService.getActiveDeviceCallback()
        // With no active callback, content, end and sync messages are dropped with a warning.
        if (callback == null) {
            warn(TAG, "No active device callback. Ignore $instantInputService")
            return
        }

        // Handle a content update from the device.
        if (instantInputService.hasInputContent()) {
            debug(TAG, "hasInputContent")
            val inputContent = instantInputService.getInputContent()
            // Only the content text is forwarded, together with this device's id.
            callback.onInputReceived(deviceId, inputContent.content)
            return
        }

        // Handle an end Instant Input request from the device.
        if (instantInputService.hasEndRequest()) {
            debug(TAG, "hasEndRequest")
            val endRequest = instantInputService.endRequest
            // CANCEL is passed to onStartResponse and CONFIRM to onCommandResult, both with the
            // request id; any other command value is only logged.
            when (endRequest.command) {
                GDIInstantInput.InstantInputEndRequest.Command.CANCEL -> {
                    callback.onStartResponse(requestId, deviceId)
                }
                GDIInstantInput.InstantInputEndRequest.Command.CONFIRM -> {
                    callback.onCommandResult(requestId, deviceId)
                }
                else -> {
                    error(TAG, "Unknown command of end request: ${endRequest.command}")
                }
            }
            return
        }

        // Handle a sync request from the device.
        if (instantInputService.hasSyncRequest()) {
            debug(TAG, "hasSyncRequest")
            // A sync request is reported to the callback as a closed session for this device.
            callback.onSessionClosed(deviceId)
            return
        }

        debug(TAG, "has nothing or unhandled")
    }

    companion object {
        private const val TAG = "InstantInputProtobufReqHandler"

        fun isInstantInputEnabled(): Boolean = UserBizMgr.getUserInstantInputSetting()
    }
}
