/*
 * Manages find-my-gear tracking. It registers a paired beacon device as a monitored and ranged
 * region, keeps phone location updates coming in, schedules an out-of-range reminder during an
 * active round, and runs an exact 90-minute alarm. startTrackingBeacon sets up the beacon library,
 * notifications, timer and LocationClient, with this object as the location listener.
 * stopTrackingBeacon tears the same pieces down and clears lastLocation, so the next session
 * starts with a fresh movement anchor. Club tracking requests club lists and unsubscribes club
 * alerts on an IO coroutine scope, while the companion writes club positions to the database and
 * sends local broadcasts for the UI.
 */
package com.garmin.android.apps.golf.util

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.a_2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.conversion.PlayerClubConverter
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.location.LocationClient
import com.garmin.android.apps.golf.protobufimpl.EventSharingHandler
import com.garmin.android.apps.golf.protobufimpl.GolfClubListProtoRequestHandler
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.service.NotificationService
import com.garmin.android.apps.golf.service.ScorecardService
import com.garmin.android.apps.golf.ui.activities.findmygear.DeviceLocationDataDTO
import com.garmin.android.apps.golf.ui.activities.findmygear.FindMyGearActivity
import com.garmin.android.apps.golf.ui.activities.findmygear.InsufficientPermissionsActivity
import com.garmin.android.apps.golf.ui.activities.findmygear.util.GarminRangeNotifier
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.proto.generated.GDIEventSharingProto
import com.garmin.proto.generated.GDIInternationalGolf
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.Region

class FindMyGearUtil : LocationListener {

    /**
     * Coroutine scope on the IO dispatcher used by setupClubTracking and endClubTracking, so
     * device queries and club list requests run off the calling thread; it lives as long as this
     * object.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * Movement anchor for onLocationChanged: set by the first fix, then replaced only by fixes at
     * least 10 m away, and cleared by stopTrackingBeacon.
     */
    var lastLocation: Location? = null
    /**
     * Set to true by resetTimer once setExact returns without throwing; a failed scheduling
     * attempt leaves it unchanged.
     */
    @JvmField var alarmSet = false
    /**
     * Kept so resetTimer can cancel the previously scheduled listener on the same manager.
     */
    private var alarmManager: AlarmManager? = null
    /**
     * Replaced by each startTrackingBeacon call that has location permission; stopTrackingBeacon
     * disconnects the current one.
     */
    private var locationClient: LocationClient? = null
    /**
     * Listener of the pending alarm; only one is pending at a time because resetTimer cancels it
     * before scheduling the next.
     */
    private var alarmListener: FindMyGearAlarmListener? = null

    /**
     * Starts tracking the first paired beacon device: enables beacon monitoring, posts the tracking
     * notification and listens for phone location updates. Without location permission the user is
     * asked for it instead.
     * @param isBackgroundTask true when called from the background task; the timer is only reset otherwise
     **/
    fun startTrackingBeacon(isBackgroundTask: Boolean) {
        debug(TAG, "backgroundTaskStartTrackingBeacon :...")

        val context = GarminGolfApplication.getAppContext()
        // The user-cancelled out-of-range flag is cleared before the already-running check, so
        // even a call that returns early lets onLocationChanged prompt again.
        PreferencesCacheHelper.setBeaconOutOfRangeNotificationUserCancelled(false)

        // beacon is already being tracked
        if (AndroidUtil.isBeaconServiceRunning(context)) {
            debug(TAG, "Beacon is already being tracked, stopping early!")
            return
        }

        // Only the first paired beacon is used; with none paired the method just logs and returns.
        val beaconDevice = findBeaconDevice()
        if (beaconDevice != null) {
            // Falls back to the product display name when the record has no display name.
            val displayName = beaconDevice.displayName ?: beaconDevice.productDisplayName
            val productNum = beaconDevice.productNumber
            // The region UUID is derived from the unit id and product number; a null result skips
            // tracking entirely with a warning.
            val uuid = DeviceUtil.generateBeaconUUID(beaconDevice.unitID, productNum)

            if (uuid != null) {
                debug(TAG, "backgroundTaskStartTrackingBeacon : start tracking")

                // Tracking starts only with fine location granted; otherwise the else branch posts
                // a permission request notification and nothing is monitored.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    NotificationUtil.setBeaconDeviceDisplayName(displayName)

                    // tracking notification
                    debug("NotificationUtil", "notifyTrackingGarminBeacon: ...")
                    val channelName = context.getString(R.string.golf_lbl_find_my_garmin)
                    // This builder is not posted through notify here; it is handed to the beacon
                    // library below, which shows it for its foreground scanning service.
                    val builder = NotificationCompat.Builder(context, "golf_fmg_channel")
                    builder.setSmallIcon(R.drawable.ic_search_white)
                    builder.setContentTitle(context.getString(R.string.golf_lbl_find_my_garmin))
                    val activityIntent = Intent(context, FindMyGearActivity::class.java)
                    builder.setContentIntent(
                        PendingIntent.getActivity(
                            context,
                            911,
                            activityIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    builder.setGroup(context.getString(R.string.golf_lbl_find_my_garmin))
                    val notificationManager = NotificationManagerCompat.from(context)
                    builder.setGroup("fmg_group_1")
                    builder.setCategory("fmg_group_1")
                    // Creating a channel whose id already exists updates its name and description
                    // instead of adding a second channel, so repeating this on every start is
                    // allowed.
                    val channel = NotificationChannel("golf_fmg_channel", channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    channel.description = "Northwind Beacon Tracking"
                    notificationManager.createNotificationChannel(channel)
                    builder.setChannelId(channel.id)

                    // scan from a foreground service unless consumers are already bound
                    val beaconManager = BeaconManager.getInstanceForApplication(context)
                    // Foreground scanning is configured only while no consumer is bound to the
                    // beacon service; notification id 811 matches the one stopTrackingBeacon
                    // cancels.
                    if (!beaconManager.isAnyConsumerBound()) {
                        beaconManager.enableForegroundServiceScanning(builder.build(), 811)
                    }

                    // begin tracking beacons
                    val application = GarminGolfApplication.getInstance()
                    debug("GarminGolfApplication", "enableBeaconMonitoring")
                    try {
                        val monitoringManager = BeaconManager.getInstanceForApplication(GarminGolfApplication.getAppContext())
                        // The region uses the UUID as both its unique id and first identifier, and
                        // its null second and third identifiers match any major and minor.
                        // Identifier.parse throws IllegalArgumentException on a malformed UUID,
                        // which the catch below absorbs.
                        val region = Region(uuid, Identifier.parse(uuid), null, null)
                        // The application instance receives enter and exit callbacks;
                        // stopTrackingBeacon removes the same instance.
                        monitoringManager.addMonitorNotifier(application)
                        monitoringManager.startMonitoring(region)
                        monitoringManager.startRangingBeacons(region)
                        // A range notifier stored on the application marks that ranging callbacks
                        // are already wired. All notifiers are removed before the new one is
                        // added, so exactly one GarminRangeNotifier is registered.
                        // stopTrackingBeacon sets the field back to null so the next start creates
                        // a fresh one.
                        if (application.rangeNotifier == null) {
                            monitoringManager.removeAllRangeNotifiers()
                            val rangeNotifier = GarminRangeNotifier(GarminGolfApplication.getAppContext())
                            monitoringManager.addRangeNotifier(rangeNotifier)
                            application.rangeNotifier = rangeNotifier
                        } else {
                            info("GarminGolfApplication", "didEnterRegion : RangeNotifier already added.")
                        }
                    } catch (iae : IllegalArgumentException) {
                        a_2.z("enableBeaconMonitoring : Unable to track beacon. Check identifier: ", iae.message, "GarminGolfApplication")
                    }

                    info(TAG, "backgroundTaskStartTrackingBeacon : beacon tracking initiated...")

                    // only reset the timer when not called from the background task
                    if (!isBackgroundTask) {
                        resetTimer()
                    }

                    // clear notifications
                    NotificationUtil.cancelDeviceOutOfRange(context, false)

                    // listen for phone location updates
                    locationClient = LocationClient(context)
                    locationClient?.locationRequest?.setInterval(1000)
                    locationClient?.locationRequest?.setSmallestDisplacement(10f)
                    locationClient?.locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    // This object receives fixes through onLocationChanged once connect is called.
                    locationClient?.locationListener = this

                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // Connects only when location services are on; with them off no updates
                        // arrive and lastLocation stays null.
                        if (locationClient?.isLocationEnabled() == true) {
                            locationClient?.connect()
                        }
                    }
                } else {
                    // The name is stored first because the permission message text below reads it
                    // from NotificationUtil.
                    NotificationUtil.setBeaconDeviceDisplayName(displayName)

                    // ask the user for location access
                    val channelName = context.getString(R.string.golf_location_permission_needed_title)
                    // Both intents carry notification id 411, so the service and the activity can
                    // dismiss the notification posted below under that id.
                    val closeIntent = Intent(context, NotificationService::class.java)
                    closeIntent.action = "close"
                    closeIntent.putExtra("extra.notification.id", 411)
                    // The close action goes to NotificationService with action "close";
                    // FLAG_UPDATE_CURRENT refreshes the extras of a matching existing
                    // PendingIntent.
                    val closePendingIntent = PendingIntent.getService(
                        context,
                        0,
                        closeIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val permissionsIntent = Intent(context, InsufficientPermissionsActivity::class.java)
                    permissionsIntent.putExtra("extra.notification.id", 411)
                    val permissionsPendingIntent = PendingIntent.getActivity(
                        context,
                        111,
                        permissionsIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val builder = NotificationCompat.Builder(context, "golf_missing_permissions_channel")
                    builder.applyNotificationStyle(context)
                    builder.setContentTitle(context.getString(R.string.device_text_title_requesting_location_access))
                    builder.setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(
                                context.getString(
                                    R.string.device_text_requesting_location_access,
                                    NotificationUtil.beaconDeviceDisplayName
                                )
                            )
                    )
                    builder.setContentIntent(permissionsPendingIntent)
                    // Labels are upper-cased using the device's default locale.
                    val offLabel = context.getString(R.string.lbl_share_scorecard_off).uppercase(Locale.getDefault())
                    val offAction = NotificationCompat.Action.Builder(R.drawable.ic_open, offLabel, closePendingIntent).build()
                    val allowLabel = context.getString(R.string.lbl_allow).uppercase(Locale.getDefault())
                    val allowAction = NotificationCompat.Action.Builder(R.drawable.ic_open, allowLabel, permissionsPendingIntent).build()
                    builder.addAction(offAction)
                    builder.addAction(allowAction)
                    builder.setGroup(context.getString(R.string.golf_lbl_find_my_garmin))
                    val notificationManager = NotificationManagerCompat.from(context)
                    // A high-importance channel, unlike the default importance of the tracking
                    // channel, so the permission request is shown more prominently.
                    val channel = NotificationChannel("golf_missing_permissions_channel", channelName, NotificationManager.IMPORTANCE_HIGH)
                    channel.description = context.getString(R.string.golf_location_permission_needed_title)
                    notificationManager.createNotificationChannel(channel)
                    notificationManager.notify(411, builder.build())

                    info(TAG, "backgroundTaskStartTrackingBeacon : beacon tracking NOT initiated. Location permission needed.")
                }
            } else {
                warn(TAG, "backgroundTaskStartTrackingBeacon : unable to generate UUID. productNumber = $productNum deviceId = ${beaconDevice.unitID}")
            }
        } else {
            info(TAG, "backgroundTaskStartTrackingBeacon : No Beacon devices paired with this account. No tracking available.")
        }
    }


    /**
     * Stop tracking the beacon. Only one beacon is tracked at a time, so
     * simply locate the first beacon in the list of paired devices.
     */
    fun stopTrackingBeacon() {
        debug(TAG, "stopTrackingGarminBeacon: ...")

        val context = GarminGolfApplication.getAppContext()
        // Every step, including disconnecting the location client, happens only while the beacon
        // service runs; otherwise the call only logs.
        if (AndroidUtil.isBeaconServiceRunning(context)) {
            val beaconDevice = findBeaconDevice()
            if (beaconDevice != null) {
                val displayName = beaconDevice.displayName?: beaconDevice.productDisplayName
                val productNum = beaconDevice.productNumber
                // Rebuilds the same UUID and region as startTrackingBeacon so the stop calls
                // address the region that was started; when no UUID can be built, only a warning
                // is logged.
                val uuid = DeviceUtil.generateBeaconUUID(beaconDevice.unitID, productNum)

                if (uuid != null) {
                    debug(TAG, "stopTrackingGarminBeacon : stop tracking Beacon, displayName = $displayName")

                    // end beacon tracking
                    val application = GarminGolfApplication.getInstance()
                    debug("GarminGolfApplication", "disableBeaconMonitoring : ...")
                    try {
                        val monitoringManager = BeaconManager.getInstanceForApplication(GarminGolfApplication.getAppContext())
                        val region = Region(uuid, Identifier.parse(uuid), null, null)
                        monitoringManager.removeMonitorNotifier(application)
                        monitoringManager.stopMonitoring(region)
                        monitoringManager.stopRangingBeacons(region)
                        // Removing all range notifiers and nulling the application field lets the
                        // next start register a fresh notifier.
                        monitoringManager.removeAllRangeNotifiers()
                        application.rangeNotifier = null
                    } catch (iae : IllegalArgumentException) {
                        a_2.z("disableBeaconMonitoring : Unable to disable tracking beacon. Check identifier: ", iae.message, "GarminGolfApplication")
                    }

                    // reset beacon notification tracking
                    NotificationUtil.handler.removeCallbacksAndMessages(null)
                    NotificationUtil.beaconNotificationShowing = false
                    // Cancels the foreground tracking notification that the beacon library posted
                    // under id 811.
                    NotificationManagerCompat.from(context)
                .cancel(
                    811
                )
                    val beaconManager = BeaconManager.getInstanceForApplication(context)
                    // Foreground scanning is turned off only while no consumer is bound, mirroring
                    // the check made at start.
                    if (!beaconManager.isAnyConsumerBound()) {
                        beaconManager.disableForegroundServiceScanning()
                    }

                } else {
                    val str = buildString {
                        append("stopTrackingGarminBeacon : unable to generate UUID. productNumber = ")
                        append(productNum)
                        append(", deviceId = ")
                        append(beaconDevice.unitID)
                        append(", displayName = ")
                        append(displayName)
                    }
                    warn(TAG, str)
                }
            } else {
                info(TAG, "stopTrackingGarminBeacon : No Beacon devices paired with this account. No tracking available.")
            }

            // With updates stopped and the anchor cleared, the first fix of the next session is
            // stored without any distance check.
            locationClient?.disconnect()
            lastLocation = null
        } else {
            debug(TAG, "stopTrackingGarminBeacon: ...isTrackingBeaconPref is null or false.")
        }
    }

    /**
     * Schedules the find-my-gear alarm 90 minutes from now, cancelling the current listener first.
     */
    fun resetTimer() {
        debug(TAG, "resetTimer")
        val context = GarminGolfApplication.getAppContext()
        // A fresh listener is created on each call; cancelling the previous one first keeps a
        // single alarm pending.
        val pendingAlarm = FindMyGearAlarmListener(this)
        alarmListener?.let { alarmManager?.cancel(it) }
        alarmListener = pendingAlarm

        alarmManager = context.getSystemService(
            Context.ALARM_SERVICE
        ) as AlarmManager

        try {
            // 90 * 60 * 1000 = 5,400,000 ms, so the alarm fires 90 minutes after this call on the
            // elapsed-realtime clock, which keeps counting during sleep; the product fits easily
            // in an Int.
            val wakeupTime = SystemClock.elapsedRealtime() + 90 * 60 * 1000
            // ELAPSED_REALTIME is a non-wakeup type, so on a sleeping device the alarm is
            // delivered when the device next wakes.
            val alarmType = AlarmManager.ELAPSED_REALTIME
            // The tag identifies the alarm to the system; a null handler delivers the listener
            // callback on the main thread.
            alarmManager?.setExact(
                alarmType,
                wakeupTime,
                FindMyGearUtil::class.java.simpleName,
                pendingAlarm,
                null
            )
            alarmSet = true
        } catch (e: Exception) {
            val message = "setting alarm threw an exception; exception = " + e.message
            a_2.z("resetTimer : ", message, TAG)
            val logMessage = "resetTimer in FindMyGarminUtil: " + message
            val params = Bundle(2)
            params.putString("content_type", "Alarm Manager Exception Thrown")
            params.putString("content", logMessage)
            FirebaseLogger.getInstance(context)
                .logAnalyticsEvent(
                    context,
                    FirebaseEvent.CustomFirebaseEventNames.ALARM_MANAGER_EXCEPTION_THROWN,
                    params
                )
        }
    }

    /**
     * Requests the golf club list from the given device if it is club track compatible.
     *
     * @param unitId Unit id of the device.
     */
    fun setupClubTracking(unitId: Long) {
        // An unknown unit id yields a null product number, which is treated as not compatible.
        val productNumber = DeviceDAO.getInstance().selectQuery.getProductNumber(unitId)
        val deviceIsClubTrackCompatible = if (productNumber != null) GolfDeviceType.isClubTrackCompatible(productNumber) else false
        if(!deviceIsClubTrackCompatible) {
            debug(TAG, "setupClubTracking: Device is not club track compatible; skipping setup.")
            return
        }

        val deviceName = DeviceUtil.getPairedDeviceName(unitId)
        // Without a paired device name there is no capability lookup, and the handler stays null.
        val clubListHandler = deviceName?.let {
            GolfGDIProxy.getRegistry().getCapability(
                it,
                GolfClubListProtoRequestHandler::class.java
            )
        }

        if (clubListHandler != null) {
            // The request is sent on the IO scope; ClubListRequestCallback receives the unit id
            // and this instance to handle the reply.
            scope.launch {
                clubListHandler.sendGolfClubListRequest(ClubListRequestCallback(unitId, this@FindMyGearUtil))
            }
        } else {
            debug(TAG, "setupClubTracking: GolfClubListProtoRequestHandler is null. Unable to setup Club tracking.")
        }
    }

    /**
     * Cleanly unsubscribes to all golf club change alert notifications.
     */
    fun endClubTracking() {
        scope.launch {
            // Unit ids are collected first, then each compatible device is unsubscribed; null
            // lists and null entries are skipped.
            val unitIds = ArrayList<Long>()

            val deviceDao = DeviceDAO.getInstance()
            val allPairedDevicesInfo = deviceDao.selectQuery.findAll()

            if (allPairedDevicesInfo != null) {
                for (deviceInfo in allPairedDevicesInfo) {
                    if (deviceInfo != null) {
                        val productNumber = deviceInfo.productNumber
                        if (GolfDeviceType.isClubTrackCompatible(productNumber)) {
                            val unitId = deviceInfo.unitID
                            unitIds.add(unitId)
                        }
                    }
                }
            }

            // Devices without a paired name or without the event sharing capability are skipped
            // silently.
            for (unitId in unitIds) {
                val deviceName = DeviceUtil.getPairedDeviceName(unitId)
                val eventSharingCapability =
                    deviceName?.let { GolfGDIProxy.getRegistry().getCapability<EventSharingHandler>(it, EventSharingHandler::class.java) }
                if (eventSharingCapability != null) {
                    // Unsubscribes only the club status change alert, passing the result to a
                    // PushNotificationCallback.
                    eventSharingCapability.unsubscribeAlertNotification(
                        GDIEventSharingProto.AlertType.GOLF_CLUB_STATUS_CHANGE,
                        { PushNotificationCallback(2).invoke(it) }
                    )
                }
            }
        }
    }

    /**
     * Schedules an out-of-range notification when the user moves far from the beacon's last known
     * location while a round is active.
     */
    override fun onLocationChanged(location: Location) {
        debug(TAG, "onLocationChange : location = " + location.latitude + ", " + location.longitude)

        // only re-evaluate once the user has moved at least MIN_MOVEMENT_DISTANCE meters
        val MIN_MOVEMENT_DISTANCE = 10f // in meters
        // Radius in meters beyond which the user counts as having left the beacon.
        val safeDistanceFromBeaconDevice = 100f
        val previousLocation = lastLocation
        // The first fix is only stored as the anchor, since there is nothing to compare it with
        // yet.
        if (previousLocation == null) {
            lastLocation = location
        } else {
            // Distance is measured from the anchor, not from the previous fix, so small steps add
            // up. Three 4 m steps in a straight line give 4, 8 and then 12 m; only the third
            // reaches 10 m, becomes the new anchor and triggers the check.
            if (location.distanceTo(previousLocation) >= MIN_MOVEMENT_DISTANCE) {
                lastLocation = location

                // last known beacon location from preferences
                val lat = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_beacon_last_update_latitude, "beacon_")?.toDouble()
                val lon = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_beacon_last_update_longitude, "beacon_")?.toDouble()
                val timeStamp = PreferencesCacheHelper.getPreferenceString(R.string.pref_key_beacon_last_update_timestamp, "beacon_")?.toLong()

                if (lat != null && lon != null && timeStamp != null) {
                    val lastKnownLocation = Location("Cache")
                    lastKnownLocation.latitude = lat
                    lastKnownLocation.longitude = lon
                    // Example: with the beacon stored 150 m away the check passes, since 150 >=
                    // 100; at 80 m nothing happens.
                    val distanceFromBeacon = location.distanceTo(lastKnownLocation)

                    // if user is outside of safe range of beacon, then prompt them
                    if (!PreferencesCacheHelper.isBooleanPrefSet(
                            R.string.pref_key_beacon_out_of_range_notification_showing,
                            "beacon_notification_"
                        ) && distanceFromBeacon >= safeDistanceFromBeaconDevice
                    ) {
                        // if ScorecardService is running and the user hasn't dismissed the out-of-range notification, notify user to bring beacon
                        val isScorecardServiceRunning = ScorecardService.isServiceRunningInForeground(
                            GarminGolfApplication.getAppContext(),
                            ScorecardService::class.java.name
                        )

                        // All three must hold: the scorecard service running in the foreground,
                        // the user not having dismissed the prompt since tracking last started,
                        // and no notifier already pending.
                        if (isScorecardServiceRunning
                            && !PreferencesCacheHelper.isBooleanPrefSet(
                                R.string.pref_key_beacon_out_of_range_notification_user_cancelled,
                                "beacon_notification_"
                            )
                            && !NotificationUtil.beaconNotificationShowing
                        ) {
                            // attempting to prevent logic from firing new notifier before older notifier had chance to finish
                            NotificationUtil.beaconNotificationShowing = true

                            // post a notification after 90 seconds to bring beacon nearby
                            NotificationUtil.handler.postDelayed(DeviceOutOfRangeNotifier(), 90000)
                        }
                    }
                } else {
                    debug(TAG, "onLocationChanged : prerequisites not met. Null values present. Latitude = " + lat
                            + " Longitude = " + lon + " Timestamp = " + timeStamp)
                }
            }
        }
    }

    /**
     * Returns the first paired device that is a beacon device.
     * @return the beacon device record, or null if none is paired
     **/
    fun findBeaconDevice(): DeviceDatabaseRecord? {
        // Returns the first match in the order retrieveAllPaired returns records; product numbers
        // unknown to GolfDeviceType yield null and are skipped.
        val selectQuery = DeviceDAO.getInstance().selectQuery
        val records = selectQuery.retrieveAllPaired()

        if (records != null) {
            for (record in records) {
                val productNumber = record.productNumber
                val golfDevice = GolfDeviceType.fromProductNumber(productNumber)

                if (golfDevice != null && golfDevice.isBeacon) {
                    return record
                }
            }
        }

        return null
    }

    /**
     * Computes the beacon's coordinates by merging the upper bits of the phone's location with the
     * beacon's Major[lat] and Minor[lon] values.
     * @return double array of latitude and longitude values if computation is successful, null otherwise
     */
    fun computeBeaconLocation(phoneLocation: Location, major: String, minor: String): DoubleArray? {
        val phoneLatitude = phoneLocation.latitude
        val phoneLongitude = phoneLocation.longitude

        debug(TAG, "mergeBeacon : phoneLocation.getLatitude() $phoneLatitude")
        debug(TAG, "mergeBeacon : phoneLocation.getLongitude() $phoneLongitude")

        try {
            // Both coordinates are converted at 30-bit precision as passed to GPSUtil, and
            // converted back with the same value.
            val bitPrecision = 30

            // convert phone coordinates to semicircles
            var phoneSemiCircleLatitude = GPSUtil.toSemicircles(phoneLatitude, bitPrecision)
            var phoneSemiCircleLongitude = GPSUtil.toSemicircles(phoneLongitude, bitPrecision)
            debug(TAG, "mergeBeacon : phoneSemiCircleLatitude " + bitPrecision + "bit = " + phoneSemiCircleLatitude)
            debug(TAG, "mergeBeacon : phoneSemiCircleLongitude " + bitPrecision + "bit = " + phoneSemiCircleLongitude)

            // toInt throws NumberFormatException for non-numeric major or minor strings; the catch
            // below makes the method return null.
            val majorLatInt = major.toInt()
            val minorLonInt = minor.toInt()
            debug(TAG, "mergeBeacon : majorLatInt $majorLatInt")
            debug(TAG, "mergeBeacon : minorLonInt $minorLonInt")

            // shift phone coordinates right by 1 bit and keep their upper bits
            phoneSemiCircleLatitude = phoneSemiCircleLatitude shr 1 and 0x7FFF8000
            phoneSemiCircleLongitude = phoneSemiCircleLongitude shr 1 and 0x7FFF8000

            // shift beacon major, minor-values right by 1 bit
            val majorBits = majorLatInt shr 1
            val minorBits = minorLonInt shr 1

            // merge our phone coordinates and beacon Spec coordinates
            var shiftedBeaconLatSc = phoneSemiCircleLatitude or majorBits
            var shiftedBeaconLonSc = phoneSemiCircleLongitude or minorBits

            // shift back left by 1 bit and restore the lowest bit of major, minor
            shiftedBeaconLatSc = shiftedBeaconLatSc shl 1 or (majorLatInt and 0x00000001)
            shiftedBeaconLonSc = shiftedBeaconLonSc shl 1 or (minorLonInt and 0x00000001)
            debug(TAG, "mergeBeacon : shiftedBeaconLatSc = $shiftedBeaconLatSc")
            debug(TAG, "mergeBeacon : shiftedBeaconLonSc = $shiftedBeaconLonSc")

            // The merged value always lies in the block set by the phone's upper 16 bits, so the
            // result is only as close as the phone is to that same block.
            val beaconLatitude = GPSUtil.fromSemicircles(shiftedBeaconLatSc, bitPrecision)
            val beaconLongitude = GPSUtil.fromSemicircles(shiftedBeaconLonSc, bitPrecision)

            debug(TAG, "mergeBeacon : beacon Latitude = $beaconLatitude")
            debug(TAG, "mergeBeacon : beacon Longitude = $beaconLongitude")

            return doubleArrayOf(beaconLatitude, beaconLongitude)

        } catch (nfe: NumberFormatException) {
            error(TAG, "mergeBeacon : bitPrecision format problems! Investigate: $nfe")
        }

        return null
    }

    companion object {

        private const val TAG = "FindMyGearUtil"

        /**
         * Volatile so the unsynchronized first check in getInstance sees a fully published
         * instance.
         */
        @Volatile
        internal var instance: FindMyGearUtil? = null

        /**
         * Double-checked locking: the fast path returns an existing instance without locking, and
         * the second check inside synchronized stops two racing threads from creating two
         * instances.
         */
        fun getInstance(): FindMyGearUtil {
                if (instance != null) {
                    return instance as FindMyGearUtil
                }
                synchronized(this) {
                    if (instance == null) {
                        instance = FindMyGearUtil()
                    }
                    return instance as FindMyGearUtil
                }
            }

        fun updateClubLocation(
            findMyGearUtil: FindMyGearUtil,
            golfClub: GDIInternationalGolf.GolfClubInfo
        ) {
            // Both club id halves and both position coordinates must be set; otherwise nothing is
            // written or broadcast.
            if (!golfClub.hasClubIdLower() || !golfClub.hasClubIdUpper()) {
                debug(TAG, "Club Id not set by device. Aborting...")
                return
            }

            if (!golfClub.hasLastPosnLat() || !golfClub.hasLastPosnLon()) {
                debug(TAG, "Club Location not set by the device. Aborting...")
                return
            }

            val unsignedLongClubId = GolfClubUtil.clubId(golfClub)

            val context = GarminGolfApplication.getAppContext()
            val database = GolfDatabase.getInstance(context)

            val clubId: Long
            val scorecardDao = database.playerClubDAO
            // Only clubs already in the database are updated; an unknown club id is ignored
            // without logging.
            val existingClub = scorecardDao.getById(unsignedLongClubId)

            if (existingClub != null) {
                clubId = unsignedLongClubId
                val latitude = golfClub.lastPosnLat.toDouble()
                val longitude = golfClub.lastPosnLon.toDouble()
                val lastSeen = golfClub.lastConnectedTime.toLong()
                val holeNumber = golfClub.holeNumber.toShort()

                scorecardDao.updateLastSeen(
                        clubId,
                        latitude,
                        longitude,
                        lastSeen,
                        holeNumber
                )

                // Reads the row back after the update so the broadcast carries the new position,
                // falling back to the pre-update row if that read returns null.
                val golfClubDto = PlayerClubConverter.toDto(scorecardDao.getById(clubId) ?: existingClub)

                // The local broadcast stays inside this app's process.
                val broadcastIntent = Intent("broadcast_did_receive_club_location_update")
                broadcastIntent.putExtra("extra_tracked_gear", golfClubDto)
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(broadcastIntent)

                debug(TAG, "updateClubLocationInfo: Saving and broadcasting Club Location update.")
            }
        }

        /**
         * Coordinates updating the device working with the received DeviceDatabaseRecord.
         *
         * @param device the database record containing info about the device
         * @param latitude the recorded latitude
         * @param longitude the recorded longitude
         * @param timestamp time recorded in milliseconds
         */
        fun broadcastDeviceLocation(device: DeviceDatabaseRecord, latitude: Double, longitude: Double, timestamp: Long) {
            // Uses the same extra key as the club update but a different action, so receivers tell
            // device and club updates apart by action.
            val trackedDevice = DeviceLocationDataDTO(device, latitude, longitude, timestamp)

            // sending broadcast to UI
            val broadcastIntent = Intent("broadcast_did_receive_device_location_update")
            broadcastIntent.putExtra("extra_tracked_gear", trackedDevice)
            LocalBroadcastManager.getInstance(GarminGolfApplication.getAppContext()).sendBroadcast(broadcastIntent)
        }
    }
}
