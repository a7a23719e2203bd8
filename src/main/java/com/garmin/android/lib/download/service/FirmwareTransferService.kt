package com.garmin.android.lib.download.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import java.lang.ref.WeakReference

/**
 * The service that FirmwareTransferServiceHelper binds to and sends START or STOP, as the
 * "COMMAND_KEY" extra of its start intent. Only what the callers use is here: the command and the
 * binder that hands the service back to a bound client.
 */
class FirmwareTransferService : Service() {

    enum class Command {
        START,
        STOP,
    }

    /** Holds the service weakly, so a client that keeps the binder does not keep the service. */
    class ServiceBinder(service: FirmwareTransferService) : Binder() {
        val service: WeakReference<FirmwareTransferService> = WeakReference(service)
    }

    private val binder = ServiceBinder(this)

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // STOP ends the service; START keeps it running until a STOP arrives.
        @Suppress("DEPRECATION")
        if (intent?.getSerializableExtra("COMMAND_KEY") == Command.STOP) {
            stopSelf()
        }
        return START_NOT_STICKY
    }
}
