/*
 * Runs a foreground location service that forwards the phone's location, about once per second, to
 * a set of connected devices. Start commands add a device id to a shared concurrent set or remove
 * one from it. Each change refreshes the notification title with the devices' names, and the
 * service stops once the set is empty. Each location fix becomes a real-time tracking payload and
 * is sent to every id in the set on an IO coroutine tied to the service's job, which onDestroy
 * cancels. A disconnection callback registered in onCreate unsubscribes any disconnected device
 * that is in the set.
 */
package com.garmin.android.apps.golf.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import android.os.IBinder
import androidx.annotation.WorkerThread
import androidx.core.app.NotificationCompat
import com.garmin.android.apps.golf.GolfNotificationChannel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.deviceInteraction.CoreProtobufRequestManager
import com.garmin.android.apps.golf.location.DeviceLocationSubscriptionManager
import com.garmin.android.apps.golf.location.LocationPayload
import com.garmin.android.apps.golf.map.BackgroundLocationClient
import com.garmin.android.apps.golf.map.GolfLocationRequest
import com.garmin.android.apps.golf.util.GolfServiceCompat
import com.garmin.android.apps.golf.util.NotificationUtil
import com.garmin.android.deviceinterface.connection.ConnectionCallback
import com.garmin.android.deviceinterface.connection.ConnectionEvent
import com.garmin.android.deviceinterface.connection.DisconnectionEvent
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.glogger.Glogger
import com.garmin.proto.generated.GDICore
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Service that sends the phone's location to connected golfing devices
 */
class ConnectedGPSService : Service(), CoroutineScope, BackgroundLocationClient.ForegroundLocationCallback {

    companion object {
        private const val TAG = "ConnectedGPSService"

        /**
         * Intent extra holding the unit id of the device to add or remove; a missing id reads as
         * -1 and changes nothing.
         */
        const val DEVICE_ID_KEY = "DEVICE_ID_KEY"
        /**
         * Intent extra that adds the device when true and removes it when false or absent.
         */
        const val START_STOP_KEY = "START_STOP_KEY"

        /**
         * How often we want to query for location updates.
         */
        private const val LOCATION_UPDATE_INTERVAL_MILLIS = 1000L

        /**
         * Builds the ongoing notification on the device communication channel created in onCreate;
         * updateForegroundNotificationTitle fills in its title later.
         */
        internal fun buildForegroundNotification(service: ConnectedGPSService): NotificationCompat.Builder {
            val title = service.getString(R.string.lbl_position_under_sky)
            val channel: GolfNotificationChannel = GolfNotificationChannel.SYSTEM
            return NotificationCompat.Builder(service, "DEVICE_COMMUNICATION_CHANNEL_ID")
                .setSmallIcon(R.drawable.gcm3_notificationbar_icon_connect)
                .setContentText(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(title))
                .setOngoing(true)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        }
    }

    private val logger = Glogger.getLogger(TAG)
    /**
     * Parent of every coroutine launched here; cancelling it in onDestroy ends pending
     * notification updates and location sends.
     */
    private val job = Job()

    /**
     * Client that delivers location updates to this service
     */
    private var locationClient: BackgroundLocationClient? = null

    /**
     * Notification for foreground service
     */
    private val foregroundNotification by lazy { buildForegroundNotification(this) }

    /**
     * Connection events are ignored; only disconnection matters here.
     */
    private val connectionCallback = object : ConnectionCallback {
        override fun onDeviceConnected(details: ConnectionEvent) {
        }

        override fun onDeviceDisconnected(details: DisconnectionEvent) {
            with(details) {
                val unitId = profile.unitId
                logger.debug("onDeviceDisconnected called with unit id = $unitId")
                // Only devices this service sends to are unsubscribed; the id stays in deviceIds,
                // so sends continue until a stop command removes it.
                if (deviceIds.contains(unitId)) {
                    logger.debug("onDeviceDisconnected calling DeviceLocationSubscriptionManager.unsubscribe for device with unit id = $unitId")
                    DeviceLocationSubscriptionManager.unsubscribe(unitId, null)
                }
            }
        }
    }

    /**
     * Set of devices that should receive this location message
     */
    private val deviceIds: MutableSet<Long> = CopyOnWriteArraySet()

    /**
     * Convenience function to call/handle anything that needs to happen when the device ids list is updated
     */
    private fun deviceListUpdated() {
        logger.debug("Device list updated.   Now contains ${deviceIds.size} entries")
        // The title refresh runs before the stop check and returns early on an empty set, so the
        // service never posts an empty name list while stopping.
        updateForegroundNotificationTitle()
        stopSelfIfNecessary()
    }

    /**
     * Runs one database query per id. It prefers the stored display name and falls back to the
     * product display name. Ids with no record or no name are skipped, so the list can be shorter
     * than the set.
     */
    @WorkerThread
    private fun queryDeviceDisplayNames(deviceIds: Set<Long>, db: DeviceDAO): List<String> {
        val displayNames = mutableListOf<String>()
        for(deviceId in deviceIds) {
            val deviceRecord = db.selectQuery.byUnitIdAndApplicationKey(deviceId, null)
            val nickname = deviceRecord?.displayName

            val name = if(deviceRecord != null && nickname != null) {
                nickname
            } else {
                deviceRecord?.productDisplayName
            }

            if (name != null) {
                displayNames.add(name)
            }
        }

        return displayNames
    }

    /**
     * Stop ourselves if we have no devices to send position to
     */
    private fun stopSelfIfNecessary() {
        if (deviceIds.isEmpty()) {
            logger.debug("No more connected GPS devices. Stopping self.")
            stopSelf()
        }
    }

    private fun updateForegroundNotificationTitle() {
        if (deviceIds.isEmpty()) return
        // The lookup runs on the IO dispatcher. Reposting with id 27, the id passed to
        // startForeground, replaces the existing foreground notification instead of adding a
        // second one.
        launch {
            val db = DeviceDAO.getInstance()
            val names = queryDeviceDisplayNames(deviceIds, db)
            foregroundNotification.setContentTitle(getString(R.string.lbl_sending_location_to, names.joinToString(", ")))
            val manager: NotificationManager? = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            manager?.notify(27, foregroundNotification.build())
        }
    }

    /**
     * Started-only service; binding returns no binder.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()

        logger.debug("Service created")
        NotificationUtil.createNotificationChannel(this, GolfNotificationChannel.DEVICE_COMMUNICATION)

        // API 29 added foreground service types; declaring the location type lets this foreground
        // service keep receiving location.
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(27, foregroundNotification.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            startForeground(27, foregroundNotification.build())
        }
        // Registered here and removed in onDestroy, so disconnections are observed only while the
        // service exists.
        GolfServiceCompat.getGdi(null).connectionManager.addConnectionCallback(connectionCallback)

        // Updates arrive through onLocationChanged, because this service is passed as the
        // callback.
        locationClient = BackgroundLocationClient.connect(
            this,
            GolfLocationRequest(
                LOCATION_UPDATE_INTERVAL_MILLIS,
                0
            ),
            this
        )
    }

    override fun onDestroy() {
        logger.debug("Service destroyed, stopping location updates and cleaning up.")
        // Cleanup runs before super.onDestroy. Cancelling the job stops queued sends, and
        // stopForeground(true) also removes the notification.
        GolfServiceCompat.getGdi(null).connectionManager.removeConnectionCallback(connectionCallback)
        locationClient?.disableFusedClient()
        job.cancel()
        stopForeground(true)
        super.onDestroy()
    }

    override fun onLocationChanged(location: Location) {
        val payload = LocationPayload(location, GDICore.LocationData.DataType.REALTIME_TRACKING)
        // One payload instance goes to every device. CopyOnWriteArraySet iterates over a snapshot,
        // so start commands can change the set during a send without breaking the loop.
        launch {
            deviceIds.forEach { deviceId ->
                logger.debug("Sending location $payload to device $deviceId")
                CoreProtobufRequestManager.sendLocationUpdate(deviceId, payload)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as on a START_STICKY restart, yields -1 and false, and the service stops
        // if it has no devices.
        val deviceId = intent?.getLongExtra(DEVICE_ID_KEY, -1) ?: -1
        val shouldStart = intent?.getBooleanExtra(START_STOP_KEY, false) ?: false
        logger.debug("Start command received with deviceId=$deviceId, start=$shouldStart")

        // Example: deviceId 42 with start true adds 42 and refreshes the title. The same id with
        // start false removes it, and if the set is then empty the service stops. A non-null
        // intent without an id does nothing.
        if (deviceId != -1L) {
            if (shouldStart) {
                deviceIds.add(deviceId)
            } else {
                deviceIds.remove(deviceId)
            }
            deviceListUpdated()
        } else if (intent == null) {
            stopSelfIfNecessary()
        }
        return START_STICKY
    }

    /**
     * Every launch uses the IO dispatcher under job, so database and send work stays off the main
     * thread and ends with the service.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job
}
