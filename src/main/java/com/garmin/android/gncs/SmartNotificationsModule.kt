package com.garmin.android.gncs

import android.app.Notification
import app.dispatch.TaskRunnable2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Handler
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.garmin.android.ancs.ANCSMessageManager
import com.garmin.android.framework.util.inject.Injector
import com.garmin.android.gncs.actionhandler.ActionSettings
import com.garmin.android.gncs.mms.GNCSMediaRequest
import com.garmin.android.gncs.persistence.CacheManager
import com.garmin.android.gncs.persistence.GNCSNotificationDatabase
import com.garmin.android.gncs.settings.GNCSSettings
import com.garmin.android.gncs.settings.SmartNotificationsConfig
import com.garmin.android.gncs.telephony.PhoneCallListener
import com.garmin.android.gncs.telephony.countMissedCalls
import com.garmin.android.gncs.telephony.enable
import com.garmin.android.util.GNCSCoreUtil
import com.garmin.android.util.getBitmapFromIcon
import java.io.ByteArrayOutputStream

class SmartNotificationsModule(service: GNCSListenerService, handler: Handler) :
    NotificationListenerServiceModule(service, handler) {
    var receiverRegistered = false
    var packageReceiverRegistered = false

    val appPermissionsReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            if (intent.action == "com.garmin.android.gncs.ACTION_PERMISSIONS_GRANTED") {
                PhoneCallListener.enable(context, handler)

                GNCSCoreUtil.logDebug("SmartNotificationsModule.appPermissionsReceiver -> reloading packages")
                handler.post {
                    synchronizeNotifications()
                }
            }
        }
    }
    val appAddedRemovedReceiver = object : BroadcastReceiver() {
        /**
         * This method is called when the BroadcastReceiver is receiving an Intent
         * broadcast.  During this time you can use the other methods on
         * BroadcastReceiver to view/modify the current result values.  This method
         * is always called within the main thread of its process, unless you
         * explicitly asked for it to be scheduled on a different thread using
         * [android.content.Context.registerReceiver].
         *
         * If this BroadcastReceiver was launched through a &lt;receiver&gt; tag,
         * then the object is no longer alive after returning from this
         * function.  This means you should not perform any operations that
         * return a result to you asynchronously -- in particular, for interacting
         * with services, you should use
         * [android.content.Context.startService] instead of
         * [android.content.Context.bindService].  If you wish to interact
         * with a service that is already running and previously bound using
         * bindService(), you can use [.peekService].
         *
         *
         * The Intent filters used in [android.content.Context.registerReceiver]
         * and in application manifests are *not* guaranteed to be exclusive. They
         * are hints to the operating system about how to find suitable recipients. It is
         * possible for senders to force delivery to specific recipients, bypassing filter
         * resolution.  For this reason, [onReceive()][.onReceive]
         * implementations should respond only to known actions, ignoring any unexpected
         * Intents that they may receive.
         *
         * @param context The Context in which the receiver is running.
         * @param intent The Intent being received.
         */
        override fun onReceive(ctx: Context, intent: Intent) {
            // A package update sends a REMOVED and an ADDED broadcast with EXTRA_REPLACING set.
            // Skipping both means an update does not trigger a reload; only a real install or
            // uninstall does.
            if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                return
            }

            val data: Uri? = intent.data
            // The data URI has the form "package:<name>", so the scheme-specific part is the
            // package name. It is null when the intent has no data, and it is only used in the log
            // lines below.
            val pkg = data?.schemeSpecificPart

            // Only these two actions reach the reload below; any other action that gets past the
            // filter returns here.
            when (intent.action) {
                Intent.ACTION_PACKAGE_ADDED ->
                    GNCSCoreUtil.logDebug("SmartNotificationsModule.appAddedRemovedReceiver -> package [$pkg] added")
                Intent.ACTION_PACKAGE_REMOVED ->
                    GNCSCoreUtil.logDebug("SmartNotificationsModule.appAddedRemovedReceiver -> package [$pkg] removed")
                else -> return
            }

            GNCSCoreUtil.logDebug("SmartNotificationsModule.appAddedRemovedReceiver -> reloading packages")
            // The reload is posted so that it runs on the module's handler thread, in order with
            // the post and remove runnables, rather than on the receiver's thread.
            handler.post(TaskRunnable2(this@SmartNotificationsModule, 27))
            handler.post {
                synchronizeNotifications()
            }
        }
    }

    val ancsCallback = object : ANCSMessageManager.Callback {
        override fun onNotificationAction(
            info: GNCSNotificationInfo,
            dismissed: Boolean
        ) {
            handler.post {
                // A dismissal on the watch also clears the notification on the phone
                if (dismissed) {
                    this@SmartNotificationsModule.service?.cancelNotification(info.notificationKey)
                }
            }
        }

        override fun onPerformAndroidAction(
            info: GNCSNotificationInfo,
            actionIndex: Int,
            actionTitle: String?
        ) {
            handler.post {
                try {
                    this@SmartNotificationsModule.service
                        ?.getActiveNotifications(arrayOf(info.notificationKey))
                        ?.firstOrNull()
                        ?.notification
                        ?.actions
                        ?.getOrNull(actionIndex)
                        ?.actionIntent
                        ?.send()
                } catch (e: Exception) {
                    GNCSCoreUtil.logException("SmartNotificationsModule.onPerformAndroidAction", e)
                }
            }
        }
    }

    val mediaRequestCallback = object : ANCSMessageManager.MediaRequestCallback {
        /**
         * Returns the image of the notification associated with the given
         * [GNCSNotificationInfo] object, scaled and compressed as requested.
         * @param info GNCSNotificationInfo object
         * @param mediaRequest Request object containing additional data
         * @return ByteArray The compressed bitmap data
         */
        override fun getLargeIcon(
            info: GNCSNotificationInfo,
            mediaRequest: GNCSMediaRequest
        ): ByteArray? {
            // Returns null when the module has no bound service. It also returns null when the
            // notification is no longer active, or when it has no image at all.
            val service = this@SmartNotificationsModule.service ?: return null

            var bytes: ByteArray? = null
            val n: Notification? =
                service.getActiveNotifications(arrayOf(info.notificationKey)).firstOrNull()?.notification

            // Sources are tried in this order: EXTRA_LARGE_ICON_BIG, then EXTRA_PICTURE (both only
            // for BigPictureStyle notifications), then the notification's large icon. A
            // BigPictureStyle notification with neither extra falls through to the large icon.
            val bm: Bitmap? = run findBitmap@{
                if (n == null) return@findBitmap null

                // check if an image is present within the notification, and use
                // that if available.
                val template = n.extras.getString(Notification.EXTRA_TEMPLATE)
                if (template != null) {
                    GNCSCoreUtil.logDebug(
                        "MMS# SystemNotificationUtil.NotificationListenerService.getBitmap" +
                            " ->  style class found : $template"
                    )

                    // Only images from BigPictureStyle notifications are used.
                    if (template == Notification.BigPictureStyle::class.java.name) {
                        GNCSCoreUtil.logDebug(
                            "MMS# SystemNotificationUtil." +
                                "NotificationListenerService.getBitmap" +
                                " ->  style class matches  ${Notification
                                    .BigPictureStyle::class.java.name}"
                        )

                        val bigIcon = n.extras.get(Notification.EXTRA_LARGE_ICON_BIG)
                        if (bigIcon != null) {
                            GNCSCoreUtil.logDebug(
                                "MMS# SystemNotificationUtil.NotificationListenerService." +
                                    "getBitmap ->  EXTRA_LARGE_ICON_BIG found."
                            )

                            // The field may hold either an Icon or a Bitmap
                            if (bigIcon is Icon) {
                                GNCSCoreUtil.logDebug(
                                    "MMS# SystemNotificationUtil." +
                                        "NotificationListenerService." +
                                        "getBitmap ->  EXTRA_LARGE_ICON_BIG is " +
                                        "of type Icon."
                                )
                                return@findBitmap getBitmapFromIcon(service, bigIcon)
                            }
                            return@findBitmap bigIcon as Bitmap
                        }

                        // Otherwise try the EXTRA_PICTURE extra field.
                        val picture = n.extras.get(Notification.EXTRA_PICTURE)
                        if (picture != null) {
                            GNCSCoreUtil.logDebug(
                                "MMS# SystemNotificationUtil.NotificationListenerService." +
                                    "getBitmap ->  EXTRA_PICTURE found."
                            )
                            return@findBitmap picture as Bitmap
                        }
                    }
                }

                // Finally, if an image is not found, we will retrieve the
                // large icon field.
                val icon = n.getLargeIcon()
                if (icon != null) {
                    GNCSCoreUtil.logDebug(
                        "MMS# SystemNotificationUtil.NotificationListenerService." +
                            "getBitmap ->  large icon found."
                    )
                    getBitmapFromIcon(service, icon)
                } else {
                    GNCSCoreUtil.logDebug(
                        "MMS# SystemNotificationUtil.NotificationListenerService." +
                            "getBitmap ->  " +
                            " No bitmap found in notification"
                    )
                    null
                }
            }

            // Now, we deal with the image we retrieved from the notification
            bm?.let {
                val benchmark = StringBuffer("MMS# SmartNotifsUtil: getImageFromIcon ->")
                val startTime = System.currentTimeMillis()

                try {
                    // Determine scale factor based on request parameters.
                    val scaleWidth: Int
                    val scaleHeight: Int
                    val originalWidth = it.width
                    val originalHeight = it.height
                    val dstWidth = mediaRequest.width
                    val mediaType = mediaRequest.mediaType
                    val dstHeight = mediaRequest.height
                    var bmp = it

                    // Scaling only happens when both requested dimensions are positive; otherwise
                    // the original size is compressed. The result keeps the source aspect ratio
                    // and fits inside the requested box, and a smaller source is enlarged as well.
                    // Example: 400x200 (ratio 2.0) into 100x100 (ratio 1.0) gives a fixed width of
                    // 100 and a height of 100 / 2.0 = 50. Example: 200x400 (ratio 0.5) into
                    // 100x100 gives a fixed height of 100 and a width of 100 * 0.5 = 50.
                    if (dstHeight > 0 && dstWidth > 0) {
                        // Compare aspect ratios.
                        val aspWidth =
                            it.width.toFloat() / it.height
                        val aspReq = dstWidth.toFloat() / dstHeight
                        if (aspReq > aspWidth) {
                            // Fixed height, width = height * aspWidth.
                            scaleHeight = dstHeight
                            scaleWidth = (dstHeight * aspWidth).toInt()
                        } else {
                            // Fixed width.
                            scaleWidth = dstWidth
                            // toInt() truncates. Example: 1000x1 into 100x100 gives a height of
                            // 0.1, truncated to 0. createScaledBitmap rejects a zero size, and the
                            // catch below then leaves bytes null.
                            scaleHeight = (dstWidth / aspWidth).toInt()
                        }

                        // Downsample bitmap using parameters.
                        bmp = Bitmap.createScaledBitmap(
                            bmp, scaleWidth, scaleHeight, true
                        )
                    }

                    benchmark.append("Original width and height is : ")
                    benchmark.append("$originalWidth X ${originalHeight}")
                    benchmark.append(
                        "\n New width and height is : "
                    )
                    benchmark.append("${bmp.width} X ${bmp.height}")

                    // Compress final bitmap into raw byte array.
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    benchmark.append("\n Compressing to ${mediaType.name}")
                    val result = bmp.compress(
                        mediaType.format,
                        mediaRequest.quality,
                        byteArrayOutputStream
                    )
                    // compress() returns false when encoding fails. The caller then gets null
                    // rather than a partial array.
                    if (result) {
                        bytes = byteArrayOutputStream.toByteArray()
                    } else {
                        GNCSCoreUtil.logWarning(
                            "MMS# SmartNotifsUtil: getImageFromIcon ->" +
                                "Compressing to ${mediaType.name} failed"
                        )
                        bytes = null
                    }
                } catch (e: Exception) {
                    GNCSCoreUtil.logException(
                        "MMS# SmartNotifsUtil: getImageFromIcon ->" +
                            "Error creating image ", e
                    )
                    bytes = null
                }

                benchmark.append("\n Size is ${bytes?.size ?: 0}")
                benchmark.append(
                    "\n completed in ${(
                            System.currentTimeMillis() - startTime
                            ) / 1000.0} sec"
                )

                GNCSCoreUtil.logDebug(benchmark.toString())
            }

            return bytes
        }
    }

    val settingsCallback = object : GNCSSettings.Callback {
        /*
        Re-posts the active notifications of the re-enabled package. The ranking of each
        notification is passed along so that suspended notifications are not posted.
         */
        override fun onApplicationEnabled(packageName: String) {
            GNCSCoreUtil.logDebug(
                "SmartNotificationsModule.gncsSettingsCallback" +
                        " -> notifications enabled for package [$packageName]"
            )
            // Both are read once, before the loop. Without a bound service, the ranking map is
            // null and there are no notifications, so nothing is posted.
            val currentRanking = this@SmartNotificationsModule.service?.currentRanking
            val postedNotifications = this@SmartNotificationsModule.service?.activeNotifications ?: arrayOf()

            for (postedNotification in postedNotifications) {
                // Skip if this notification was for a different package
                if (postedNotification.packageName != packageName) continue

                // Fill the ranking of the notification from the current ranking map
                val notificationRanking = NotificationListenerService.Ranking()
                // getRanking fills notificationRanking in place. If the ranking map is null, the
                // object keeps its default values.
                currentRanking?.getRanking(postedNotification.key, notificationRanking)

                // One runnable is posted per matching notification, in the order of the active
                // notification array. Each runnable fills the ranking again from the map current
                // at run time before checking suspension.
                handler.post(PostNotificationRunnable(postedNotification, notificationRanking))
            }
        }

        override fun onApplicationDisabled(packageName: String) {
            /*
            - Dismiss all previously posted notifications logged in the database
            for the specified package name.
             */
            GNCSCoreUtil.logDebug(
                "SmartNotificationsModule.gncsSettingsCallback" +
                        " -> notifications disabled for package [$packageName]"
            )

            // Removal holds the manager's monitor, so it does not interleave with other code that
            // locks the same manager instance.
            Injector.getInstance(GNCSNotificationManager::class.java).also {
                synchronized(it) {
                    GNCSNotificationDatabase.getInstance().notificationDAO
                        .getByPackageName(
                            packageName
                        )
                        .forEach { notification: GNCSNotificationInfo ->
                            it.removeNotification(notification, true)
                        }
                }
            }
        }
    }

    override fun disconnect(smartNotifOSServiceLifecycleCallbacks: List<SmartNotifOSServiceLifecycleCallback>) {
        // Each receiver is unregistered in its own try, so a failure on the first does not skip
        // the second. The finally resets the flag even if unregister throws, for example when the
        // receiver was never registered.
        try {
            if (receiverRegistered)
                context.unregisterReceiver(appPermissionsReceiver)
        } catch (ignored: Exception) {
        } finally {
            receiverRegistered = false
        }

        try {
            if (packageReceiverRegistered)
                context.unregisterReceiver(appAddedRemovedReceiver)
        } catch (ex: Exception) {
        } finally {
            packageReceiverRegistered = false
        }

        // Disable the phone state listener
        synchronized(PhoneCallListener) {
            // Nothing happens when the listener is not enabled. When READ_PHONE_STATE is not
            // granted, the listener's fields are left as they are and enabled stays true.
            if (PhoneCallListener.enabled) {
                if (ContextCompat.checkSelfPermission(
                        PhoneCallListener.context!!,
                        "android.permission.READ_PHONE_STATE"
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    GNCSCoreUtil.logWarning("PhoneCallListener.disable -> android.permission.READ_PHONE_STATE not granted")
                } else {
                    try {
                        val listener = PhoneCallListener.phoneStateListener
                        if (listener != null) {
                            val telephonyManager = PhoneCallListener.context
                                ?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                            // LISTEN_NONE stops all callbacks to this listener. The fields below
                            // are only cleared if this call did not throw.
                            telephonyManager?.listen(listener, PhoneStateListener.LISTEN_NONE)
                        }
                        PhoneCallListener.phoneStateListener = null
                        PhoneCallListener.enabled = false
                        PhoneCallListener.context = null
                        PhoneCallListener.handler = null
                        GNCSCoreUtil.logDebug("PhoneCallListener.disable -> success")
                    } catch (e: Throwable) {
                        GNCSCoreUtil.logError("PhoneCallListener.disable", e)
                    }
                }
            }
        }

        // Unregister ANCS callback
        Injector.getInstance(ANCSMessageManager::class.java).callbacks.remove(ancsCallback)
        // The manager holds a single media request callback. After this, getLargeIcon is no longer
        // reached through this module.
        Injector.getInstance(ANCSMessageManager::class.java).mediaRequestCallback = null

        // Unregister callbacks on settings object.
        GNCSSettings.getInstance().callbacks.remove(settingsCallback)

        try {
            // Callbacks are called in list order. An exception from one skips the rest, but it is
            // logged and disconnect() still completes.
            smartNotifOSServiceLifecycleCallbacks.forEach { it.onServiceStop() }
        } catch (e: Exception) {
            GNCSCoreUtil.logException(
                "SmartNotificationsModule.smartNotifOSServiceLifecycleCallback.onDisconnected",
                e
            )
        }
    }

    /**
     * Invoked when the device receives a notification with the specified [statusBarNotification].
     * The notification is handled on the module's handler and the status bar listeners are informed.
     *
     * @param statusBarNotification The notification that was posted.
     */
    override fun postNotification(
        statusBarNotification: StatusBarNotification,
        ranking: NotificationListenerService.Ranking
    ) {
        val traceStr = StringBuilder(
            "SmartNotificationsModule.onNotificationPosted" +
                    " -> Android statusBarId [${statusBarNotification.id}], " +
                    "[${statusBarNotification.packageName}]"
        )

        // For this one calendar package, the full StatusBarNotification is appended to the debug
        // trace.
        if (statusBarNotification.packageName == "com.samsung.android.calendar") {
            traceStr.append(
                "\n" +
                        "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~\n" +
                        "$statusBarNotification" +
                        "\n" +
                        "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"
            )
        }
        GNCSCoreUtil.logDebug(traceStr.toString())

        // Post the runnable to the handler provided during initialization. The handler ensures
        // that the task is run on the thread it was created on.
        handler.post(PostNotificationRunnable(statusBarNotification, ranking))
        // Listeners are informed right away on the calling thread, before the posted runnable has
        // handled the notification.
        Injector.getInstance(StatusBarNotificationListenerManager::class.java)
            .listeners.forEach { it.onNotificationPosted(statusBarNotification) }
    }

    /**
     * Invoked when the specified notification has been removed from Android. The removal is
     * handled on the module's handler and the status bar listeners are informed.
     * @param statusBarNotification The notification that was removed.
     */
    override fun removeNotification(statusBarNotification: StatusBarNotification) {
        GNCSCoreUtil.logDebug(
            "SmartNotificationsModule.onNotificationRemoved" +
                    " -> Android removed notif [${statusBarNotification.id}], " +
                    "[${statusBarNotification.packageName}]"
        )

        // Post the runnable to the handler provided during initialization. The handler ensures
        // that the task is run on the thread it was created on.
        handler.post(RemoveNotificationRunnable(statusBarNotification))
        // As in postNotification(), listeners are told before RemoveNotificationRunnable has run.
        Injector.getInstance(StatusBarNotificationListenerManager::class.java)
            .listeners.forEach { it.onNotificationRemoved(statusBarNotification) }
    }

    /**
     * Registers the broadcast receivers and connects the module on the handler thread.
     */
    fun enable(smartNotifOSServiceLifecycleCallbacks: List<SmartNotifOSServiceLifecycleCallback>) {
        // The flags stop a repeated enable() from registering the same receiver twice.
        // disconnect() clears them so a later enable() registers again.
        if (!receiverRegistered) {
            val appMgrFilter = IntentFilter()
            appMgrFilter.addAction("com.garmin.android.gncs.ACTION_PERMISSIONS_GRANTED")

            // The broadcast permission is read from the application's meta-data, if present
            var broadcastPermission = ""
            // metaData is null when the application declares no meta-data. The resulting exception
            // is caught and logged, and broadcastPermission keeps its initial value.
            try {
                val applicationContext = context.applicationContext
                val permission = applicationContext.packageManager
                    .getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA).metaData
                    .getString("com.garmin.android.gncs.permission")
                if (permission != null) {
                    GNCSCoreUtil.logDebug("PermissionUtil.getBroadcastPermission -> using perm '$permission'")
                    broadcastPermission = permission
                }
            } catch (e: Exception) {
                GNCSCoreUtil.logException("PermissionUtil.getBroadcastPermission", e)
            }

            // Not exported, so the permissions-granted action is only received from within this
            // app.
            ContextCompat.registerReceiver(
                context,
                appPermissionsReceiver,
                appMgrFilter,
                broadcastPermission,
                null,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )

            this.receiverRegistered = true
        }

        if (!this.packageReceiverRegistered) {
            val packageReceiverFilter = IntentFilter().apply {
                this.addAction(Intent.ACTION_PACKAGE_ADDED)
                this.addAction(Intent.ACTION_PACKAGE_REMOVED)
                // Package broadcasts carry a "package:" data URI, and a filter with no data scheme
                // does not match intents that have data. Without this line the receiver would
                // never fire.
                addDataScheme("package")
            }
            // RECEIVER_NOT_EXPORTED still lets system broadcasts such as package added/removed
            // through, while blocking broadcasts from other apps.
            ContextCompat.registerReceiver(
                context,
                appAddedRemovedReceiver,
                packageReceiverFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )

            this.packageReceiverRegistered = true
        }

        // Perform the connection on the handler thread.
        handler.post {
            // Register ANCS callback
            Injector.getInstance(ANCSMessageManager::class.java)
                .callbacks.add(ancsCallback)

            // Register for media request.
            Injector.getInstance(ANCSMessageManager::class.java)
                .mediaRequestCallback = mediaRequestCallback

            // Register callbacks on settings object.
            GNCSSettings.getInstance().callbacks.add(settingsCallback)

            // Enable the phone state listener
            PhoneCallListener.enable(context, handler)

            smartNotifOSServiceLifecycleCallbacks.forEach { it.onServiceStart() }
        }
    }

    /**
     * Brings the cache in line with the notifications currently shown by the system: cached
     * notifications no longer shown are removed, shown ones are posted or stored, and group
     * summaries are marked as dismissed where needed.
     */
    fun synchronizeNotifications() {
        val startTime = System.currentTimeMillis()
        GNCSCoreUtil.logDebug("SmartNotificationsModule.synchronizeNotifications -> BEGIN")

        // The order matters. First the system notifications are parsed. Then cache entries absent
        // from the system are purged. Then the parsed notifications are posted or stored. Last,
        // group summaries are fixed up, using the cache state left by the earlier steps.
        try {
            // get notifications from the system
            val parsedNotifications = HashMap<String, GNCSParsedNotification>()
            service?.activeNotifications.let { notifications ->
                for (sbn in notifications ?: arrayOf()) {
                    try {
                        GNCSNotificationParser.parse(context, sbn).let { gncsParsedNotif ->
                            if (GNCSSettings.getInstance().shouldSendToDevice(gncsParsedNotif.notificationInfo)) {
                                // Only eligible notifications are recorded.
                                SmartNotificationsUtil.recordNotification(sbn)
                                // Notifications are keyed by cache key, falling back to
                                // notification key plus package. Two notifications with the same
                                // key keep only the later one in the active array.
                                var key = gncsParsedNotif.notificationInfo.cacheKey
                                if (TextUtils.isEmpty(key)) {
                                    key = GNCSNotificationInfo.createCacheKey(
                                        gncsParsedNotif.notificationInfo.notificationKey,
                                        gncsParsedNotif.notificationInfo.packageName
                                    )
                                }
                                parsedNotifications[key] = gncsParsedNotif
                            }
                        }
                    } catch (e: Exception) {
                        GNCSCoreUtil.logException(
                            "SmartNotificationsModule.synchronizeNotifications -> " +
                                "cannot parse notification for [${sbn.packageName}]", e
                        )
                    }
                }
            }

            // get notifications from cache
            val cachedNotifications = GNCSNotificationDatabase.getInstance()
                .notificationDAO.allOrderedByWhen
            for (cachedNotif in cachedNotifications) {
                // Entries under this prefix, such as the missed-calls package used below, have no
                // system notification behind them. They are kept here instead of being purged as
                // absent.
                if (cachedNotif.packageName.startsWith("com.garmin.gncs")) {
                    continue
                } else if (parsedNotifications.containsKey(cachedNotif.cacheKey)) {
                    continue
                } else if (cachedNotif.isRemovable) {
                    Injector.getInstance(GNCSNotificationManager::class.java)
                        .removeNotification(cachedNotif, false)
                } else {
                    // Every remaining cached entry missing from the system is removed, except one
                    // already REMOVED whose timestamp is within the last 60000 ms. Example: an
                    // entry removed 10 s ago stays until a sync or post runs more than a minute
                    // after its timestamp.
                    if (cachedNotif.status == GNCSNotificationInfo.NotificationStatus.REMOVED) {
                        // removed notifications are only purged once they are older than a minute
                        if (cachedNotif.statusTimestamp < (System.currentTimeMillis() - 60000L)) {
                            Injector.getInstance(GNCSNotificationManager::class.java)
                                .removeNotification(cachedNotif, false)
                        }
                    } else {
                        Injector.getInstance(GNCSNotificationManager::class.java)
                            .removeNotification(cachedNotif, false)
                    }
                }
            }

            // Post new notifications and store already cached ones, oldest first
            ArrayList(parsedNotifications.values).let { notificationList ->
                notificationList.sortBy { it.notificationInfo.postTime }
                for (parsedNotif in notificationList) {
                    val notifInfo = parsedNotif.notificationInfo
                    if (parsedNotif.cachedInfo == null) {
                        Injector.getInstance(GNCSNotificationManager::class.java)
                            .postNotification(notifInfo, null, handler)
                    } else {
                        CacheManager.storeNotification(notifInfo)
                    }
                }
            }

            // Mark active group summaries as dismissed where the cache check for their group holds
            GNCSNotificationDatabase.getInstance().notificationDAO
                .pending
                .forEach { info: GNCSNotificationInfo ->
                    if (info.isGroupSummary && CacheManager.hasMultipleInGroup(info.groupKey)) {
                        // The timestamp is reset together with the status.
                        info.status = GNCSNotificationInfo.NotificationStatus.DISMISSED
                        info.statusTimestamp = System.currentTimeMillis()
                        CacheManager.storeNotification(info)
                    }
                }
        } catch (e: OutOfMemoryError) {
        } catch (e: Exception) {
            GNCSCoreUtil.logException(e.javaClass.name, e)
        }

        // This is reached after either catch, so the END line and its timing are logged even when
        // a step failed.
        val endTime = System.currentTimeMillis()
        GNCSCoreUtil.logDebug(
            "SmartNotificationsModule.synchronizeNotifications" +
                " -> END, took ${endTime - startTime} ms"
        )
    }

    /**
     * This task is posted onto the handler of the module. It processes the notification posted
     * by the Android listener service and hands it to the [GNCSNotificationManager].
     */
    inner class PostNotificationRunnable(
        val statusBarNotification: StatusBarNotification,
        val ranking: NotificationListenerService.Ranking
    ) : Runnable {
        override fun run() {
            // The whole run is skipped when the service has disconnected between posting and
            // running.
            service?.let { listenerService ->
                GNCSCoreUtil.logDebug(
                    "SmartNotificationsModule.PostNotificationRunnable" +
                        " -> handling posted notif [${statusBarNotification.id}], " +
                        "[${statusBarNotification.packageName}]"
                )

                // Delete removed notification records older than one minute
                try {
                    GNCSCoreUtil.logDebug("SmartNotificationsModule." +
                        "syncRemovedNotifications")

                    // synchronize device and cache
                    GNCSNotificationDatabase.getInstance()
                        .notificationDAO.removed.forEach {
                            // Every REMOVED record is passed to removeFromListeners on each post.
                            // A record stays in the table, and is passed again, until it is more
                            // than a minute old.
                            Injector.getInstance(GNCSNotificationManager::class.java)
                                .removeFromListeners(it)
                        }

                    // The cutoff is now minus 60000 ms. Example: at time 100000 only REMOVED
                    // records with a timestamp before 40000 are deleted.
                    GNCSNotificationDatabase.getInstance().notificationDAO
                        .deleteRemovedBefore(
                            (System.currentTimeMillis() - 60000L)
                        )
                } catch (e: java.lang.Exception) {
                    GNCSCoreUtil.logException("SmartNotificationsModule." +
                        "syncRemovedNotifications", e)
                }

                try {
                    // Check if an eligible notification has been received and post the notification to
                    // the GNCSNotificationManager.
                    val parsedNotification: GNCSParsedNotification =
                        GNCSNotificationParser.parse(context, statusBarNotification)

                    if (GNCSSettings.getInstance().shouldSendToDevice(parsedNotification.notificationInfo)) {
                        // The ranking is refreshed on the handler thread, because the one passed
                        // in may have been captured earlier or be an empty default.
                        listenerService.currentRanking.getRanking(statusBarNotification.key, ranking)

                        // A suspended app's notification is neither recorded nor posted.
                        if (ranking.isSuspended) {
                            val traceStr =
                                StringBuffer(
                                    "SmartNotificationsModule." +
                                        "PostNotificationRunnable -> "
                                )
                                    .append("App that posted this notification is suspended " +
                                        "by ranking, so this notification should be hidden .")
                                    .append("Ranking key is [${ranking.key}]. ")
                                    .append("Not posting notifications for ")
                                    .append("[${statusBarNotification.id}], ")
                                    .append("[${statusBarNotification.packageName}]")

                            GNCSCoreUtil.logDebug(traceStr.toString())
                        } else {
                            GNCSCoreUtil.logDebug(
                                "SmartNotificationsModule." +
                                    "PostNotificationRunnable -> Ranking is not suspended for key:  " +
                                    "[${ranking.key}] packageName [${statusBarNotification.packageName}]"
                            )

                            SmartNotificationsConfig.getInstance()

                            // In "Do Not Disturb" mode, new notifications are marked as silent.
                            if (ActionSettings.settingsFor(
                                    parsedNotification.notificationInfo.packageName).forceSilentWhenDoNotDisturb &&
                                !ranking.matchesInterruptionFilter()) {
                                parsedNotification.notificationInfo.let {
                                    if (it.status == GNCSNotificationInfo.NotificationStatus.NEW) {
                                        it.status = GNCSNotificationInfo.NotificationStatus.NEW_SILENT
                                        GNCSCoreUtil.logDebug(
                                            "SmartNotificationsModule." +
                                                "PostNotificationRunnable -> " +
                                                "Android device is in 'Do Not Disturb' " +
                                                "mode, marked as NEW_SILENT " +
                                                "[${statusBarNotification.id}], " +
                                                "[${statusBarNotification.packageName}]"
                                        )
                                    }
                                }
                            }

                            // Recording happens only for notifications that are actually posted.
                            SmartNotificationsUtil.recordNotification(statusBarNotification)

                            Injector.getInstance(GNCSNotificationManager::class.java)
                                .postNotification(
                                    parsedNotification.notificationInfo,
                                    parsedNotification.cachedInfo,
                                    handler
                                )
                        }
                    }
                } catch (e: java.lang.Exception) {
                    GNCSCoreUtil.logException(
                        "SmartNotificationsModule." +
                            "PostNotificationRunnable", e
                    )
                }
            }
        }
    }

    /**
     * This task is posted onto the handler of the module. It processes the notification removed
     * by the Android listener service.
     */
    inner class RemoveNotificationRunnable(
        val statusBarNotification: StatusBarNotification
    ) : Runnable {
        override fun run() {
            // Nothing is removed when the service has disconnected since this was posted.
            if (service != null) {
                GNCSCoreUtil.logDebug(
                    "SmartNotificationsModule.RemoveNotificationRunnable" +
                        " -> handling removed notif [${statusBarNotification.id}], " +
                        "[${statusBarNotification.packageName}]"
                )

                try {
                    // The key is built the same way as the fallback key in
                    // synchronizeNotifications(), so entries stored under that key are found here.
                    val cacheInfo =
                        CacheManager.getNotificationByKey(
                            GNCSNotificationInfo.createCacheKey(
                                statusBarNotification.key,
                                statusBarNotification.packageName
                            )
                        )

                    if (cacheInfo != null) {
                        Injector.getInstance(GNCSNotificationManager::class.java)
                            .removeNotification(cacheInfo, false)
                    } else {
                        GNCSCoreUtil.logDebug(
                            "SmartNotificationsModule.RemoveNotificationRunnable" +
                                    " -> not found in database"
                        )
                    }

                    // Missed-call entries are cleared after the removed notification is handled.
                    // With a non-zero missed-call count, they are cleared only once no clearable
                    // notification is left on the device. With a count of zero, they are always
                    // cleared.
                    if (countMissedCalls(context) != 0) {
                        // Only clear when no clearable notification is left
                        if ((service?.activeNotifications ?: arrayOf()).none { sbn -> sbn.isClearable }) {
                            // Clear the missed calls notification
                            Injector.getInstance(GNCSNotificationManager::class.java).let { mgr ->
                                GNCSNotificationDatabase.getInstance()
                                    .notificationDAO
                                    .getByPackageName(
                                        "com.garmin.gncs.phone.missed"
                                    ).forEach { info -> mgr.removeNotification(info, false) }
                            }
                        }
                    } else {
                        // Clear the missed calls notification
                        Injector.getInstance(GNCSNotificationManager::class.java).let { mgr ->
                            GNCSNotificationDatabase.getInstance()
                                .notificationDAO
                                .getByPackageName(
                                    "com.garmin.gncs.phone.missed"
                                ).forEach { info -> mgr.removeNotification(info, false) }
                        }
                    }
                } catch (e: Exception) {
                    GNCSCoreUtil.logException(
                        "SmartNotificationsModule." +
                                "RemoveNotificationRunnable", e
                    )
                }
            }
        }
    }
}
