/*
 * Sends a start or stop command for a client to FirmwareTransferService by binding to it, starting
 * it in the foreground with the same intent, and then unbinding. startTransfer and stopTransfer
 * only log and pass their arguments to sendCommand. Each call creates its own one-shot
 * ServiceConnection. A failed foreground start is logged, and on Android 12 and later the
 * not-allowed case is also reported through the injected function.
 */
package com.garmin.android.lib.download.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import platform.api.compat.ForegroundExceptionChecks
import com.garmin.android.apps.ui.patterns.picker.PickerDispatchFunction
import com.garmin.android.lib.base.system.Logger
import com.garmin.android.lib.download.FileTransferType

class FirmwareTransferServiceHelper internal constructor(
    private val mApplicationContext: Context,
    private val mAnalyticsEventReporter: PickerDispatchFunction
) {
    fun startTransfer(aClientId: String, aTransferType: FileTransferType) {
        Logger.logInfo(TAG, "start $aClientId")

        sendCommand(aClientId, FirmwareTransferService.Command.START, aTransferType)
    }

    fun stopTransfer(aClientId: String, aTransferType: FileTransferType) {
        Logger.logInfo(TAG, "stop $aClientId")

        sendCommand(aClientId, FirmwareTransferService.Command.STOP, aTransferType)
    }

    /**
     * The intent carries only the client id and the command as extras. The transfer type never
     * reaches the service and only decides whether a log line is written.
     */
    private fun sendCommand(clientId: String, command: FirmwareTransferService.Command, transferType: FileTransferType) {
        val intent = Intent(mApplicationContext, FirmwareTransferService::class.java).apply {
            putExtra("CLIENT_ID_KEY", clientId)
            putExtra("COMMAND_KEY", command)
        }

        val connection: ServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                if (binder == null) return
                try {
                    // The safe cast gives null for any binder that is not a ServiceBinder; that
                    // case is logged and the callback ends.
                    val service = (binder as? FirmwareTransferService.ServiceBinder)?.service?.get()
                    if (service == null) {
                        Logger.logError(TAG, "Could not get FirmwareTransferService from binder")
                        return
                    }

                    // The command extras reach the service through this start call, which is made
                    // while the binding still holds the service.
                    mApplicationContext.startForegroundService(intent)

                    // Only these three types write a log line, and every other type does nothing.
                    when (transferType) {
                        FileTransferType.AGPS_HTTP,
                        FileTransferType.WIFI_HTTP,
                        FileTransferType.WIFI_MQTT,
                        -> {
                            Logger.logInfo("FirmwareTransferService", "updateForegroundNotification called")
                        }
                        else -> Unit
                    }

                } catch (e: Exception) {
                    // The not-allowed check runs only on Android 12 (API S) and later. Any other
                    // exception is logged as unknown, with its text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        ForegroundExceptionChecks.isForegroundServiceStartNotAllowed(e)
                    ) {
                        Logger.logError(
                            TAG,
                            "ForegroundServiceStartNotAllowedException thrown for: $clientId $command",
                        )

                        mAnalyticsEventReporter(
                            "Android 12+, ForegroundServiceStartNotAllowedException thrown from the ForegroundServiceHelper"
                        )
                    } else {
                        Logger.logError(TAG, "Unknown Exception thrown for: $clientId $command: $e")
                    }
                } finally {
                    // The binding is released on every path. After unbinding, only a foreground
                    // start that succeeded keeps the service running.
                    mApplicationContext.unbindService(this)
                }
            }

            // The connection is unbound in its first connect callback, so a later disconnect needs
            // no handling.
            override fun onServiceDisconnected(name: ComponentName?) {
                // Do nothing
            }
        }

        try {
            // BIND_AUTO_CREATE creates the service if it is not running. A RuntimeException from
            // binding is logged and not rethrown, so the caller gets no failure signal.
            mApplicationContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: RuntimeException) {
            Logger.logError(TAG, "bindService failed $clientId $command: $e")
        }
    }

    companion object {
        private const val TAG = "FirmwareTransferServiceHelper"
    }
}
