/*
 * Bridges phone notifications to remote devices over an ANCS-style exchange. Notification changes
 * become queued notification-source events, and a background thread sends each one to every
 * subscribed device. Requests coming from a device are parsed and answered from the notification
 * database. subscribe records a device and its capabilities, stores the transport, registers the
 * listener, starts the queue thread and replays stored notifications; unsubscribe removes the
 * device and, once none remain, unregisters the listener and stops the thread.
 * enqueueNotificationSource keeps one pending event per notification UID by merging newer events
 * into it. activeDevices is also the lock for pendingDeviceLists, and one transport is shared by
 * all devices.
 */
package com.garmin.android.ancs

import android.net.Uri
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.garmin.android.ancs.ANCSMessageBase.ActionID
import com.garmin.android.ancs.ANCSMessageBase.AppAttributeID
import com.garmin.android.ancs.ANCSMessageBase.CategoryID
import com.garmin.android.ancs.ANCSMessageBase.CommandID
import com.garmin.android.ancs.ANCSMessageBase.EventFlag
import com.garmin.android.ancs.ANCSMessageBase.EventFlag.IMPORTANT
import com.garmin.android.ancs.ANCSMessageBase.EventFlag.NEGATIVE_ACTION
import com.garmin.android.ancs.ANCSMessageBase.EventFlag.POSITIVE_ACTION
import com.garmin.android.ancs.ANCSMessageBase.EventFlag.SILENT
import com.garmin.android.ancs.ANCSMessageBase.EventID
import com.garmin.android.ancs.ANCSMessageBase.EventID.NOTIFICATION_ADDED
import com.garmin.android.ancs.ANCSMessageBase.EventID.NOTIFICATION_MODIFIED
import com.garmin.android.ancs.ANCSMessageBase.EventID.NOTIFICATION_REMOVED
import com.garmin.android.ancs.ANCSMessageBase.FeatureFlag
import com.garmin.android.ancs.ANCSNotificationSourceQueue.NotificationSource
import com.garmin.android.ancs.ANCSNotificationSourceQueue.NotificationSource.Flag
import com.garmin.android.ancs.DeviceCapability.MODIFIED_NOTIFICATIONS_AFTER_ADDED
import com.garmin.android.framework.util.inject.Configuration
import com.garmin.android.framework.util.inject.Injector
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.gncs.GNCSNotificationListener
import com.garmin.android.gncs.GNCSNotificationManager
import com.garmin.android.gncs.GfdiAncsMessageTransport
import com.garmin.android.gncs.SmartNotificationsUtil
import com.garmin.android.gncs.mms.GNCSMediaException
import com.garmin.android.gncs.mms.GNCSMediaRequest
import com.garmin.android.gncs.mms.GNCSMediaResponse
import com.garmin.android.gncs.persistence.GNCSNotificationDatabase
import com.garmin.android.gncs.settings.SmartNotificationsConfig
import com.garmin.android.util.GNCSCoreUtil.logDebug
import com.garmin.android.util.GNCSCoreUtil.logException
import com.garmin.android.util.broadcastMissingPermissions
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.EnumSet
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

class ANCSMessageManager {
   
    /**
     * Registers a factory lambda that constructs an ANCSMessageManager whenever the Injector
     * resolves this class through this configuration.
     */
    class InjectorConfiguration : Configuration() {
        override fun configure() {
            bindings.put(ANCSMessageManager::class.java, { ANCSMessageManager() })
        }
    }

    /**
     * Used by processMediaRequest only when a notification has no image list but reports a large
     * icon; a GNCSMediaException thrown here is caught there and answered with status UNKNOWN.
     */
    interface MediaRequestCallback {
        @Throws(GNCSMediaException::class)
        fun getLargeIcon(notificationInfo: GNCSNotificationInfo, mediaRequest: GNCSMediaRequest): ByteArray?
    }

    /**
     * Listeners for device-initiated actions: onNotificationAction is driven by command ordinal 2
     * and onPerformAndroidAction by ordinal 3, both called on the thread that runs handleMessage.
     */
    interface Callback {
        fun onNotificationAction(notificationInfo: GNCSNotificationInfo, isPositive: Boolean)
        fun onPerformAndroidAction(notificationInfo: GNCSNotificationInfo, actionId: Int, text: String?)
    }

    /**
     * Drains notificationSourceQueue and sends each dequeued source to every active device through
     * the shared transport. It stops when unsubscribe interrupts it after setting stopped.
     */
    inner class QueueThread : Thread() {
        /**
         * The pause taken after each source is sent, which limits sending to roughly one source
         * per 100 ms.
         */
        val dequeueIntervalMs = 100L
        /**
         * Set by unsubscribe before it interrupts the thread, so the expected InterruptedException
         * is not logged as an error.
         */
        var stopped = false
        override fun run() {
            try {
                // The interrupt check is repeated after dequeue so a stop that lands while waiting
                // on the queue exits before anything is sent.
                while (!isInterrupted) {
                    val notificationSource = notificationSourceQueue.dequeue()
                    if (isInterrupted) {
                        return
                    } else if (notificationSource == null) {
                        continue
                    }
                    // transport is read once into a local because it is volatile and can be
                    // replaced by subscribe at any time; with no transport the source is not sent
                    // and the loop moves on.
                    val transport = transport ?: continue
                    // Holding the activeDevices lock for the whole send round makes subscribe,
                    // unsubscribe and updateDeviceLists wait, so the device set cannot change
                    // mid-round.
                    synchronized(activeDevices) {
                        for (activeDevice in activeDevices.values) {
                            var notificationCopy = notificationSource.notificationSource
                            val capabilities = activeDevice.capabilities
                            // enqueueNotificationSource can turn a MODIFIED into ADDED when it
                            // merges with a queued ADDED, and the flag marks that case. Devices
                            // with MODIFIED_NOTIFICATIONS_AFTER_ADDED get a copy that is turned
                            // back into MODIFIED with the same fields. All other devices get the
                            // queued event unchanged.
                            if (capabilities.contains(MODIFIED_NOTIFICATIONS_AFTER_ADDED) && notificationSource.flags.contains(Flag.PROMOTED_TO_NEW_FROM_MODIFIED)) {
                                logDebug("ANCSMessageManager.QueueThread -> demoting notif back to MODIFIED")
                                notificationCopy = ANCSNotificationSource(NOTIFICATION_MODIFIED, notificationCopy.eventFlags, notificationCopy.categoryId, notificationCopy.categoryCount, notificationCopy.notificationUid, notificationCopy.featureFlags)
                            }
                            logDebug("ANCSMessageManager.QueueThread -> sending notif ID [" + notificationSource.notificationSource.notificationUid + "] to [" + activeDevice.deviceId + "]")
                            // Each device gets its own toBytes() call, so a demoted copy for one
                            // device does not alter what the next device receives.
                            transport.sendGncsNotificationSource(activeDevice.deviceId, notificationCopy.toBytes())
                        }
                    }
                    // The sleep is where an interrupt during normal running is most likely to
                    // arrive, as an InterruptedException handled below.
                    sleep(dequeueIntervalMs)
                }
            } catch (e: InterruptedException) {
                // Any exception ends run(), and the thread is not restarted here. subscribe starts
                // a new thread only when queueThread is null.
                if (!stopped) {
                    logException("ANCSMessageManager.QueueThread -> " + if (e.message != null) e.message else "", e)
                }
            } catch (e: Exception) {
                logException("ANCSMessageManager.QueueThread -> " + if (e.message != null) e.message else "", e)
            }
        }
    }

    /**
     * Supplies large-icon bytes for media requests. It must be set before such a request arrives,
     * because processMediaRequest dereferences it with !!.
     */
    var mediaRequestCallback: MediaRequestCallback? = null
    /**
     * Keyed by notification UID. enqueueNotificationSource writes it and QueueThread reads it;
     * writers synchronize on the queue object.
     */
    @VisibleForTesting
    val notificationSourceQueue = ANCSNotificationSourceQueue()
    /**
     * Non-null while a thread is running or stopping. unsubscribe clears it so the next subscribe
     * creates a fresh thread.
     */
    var queueThread: QueueThread? = null
    /**
     * Volatile because it is written by subscribe and read without a lock by QueueThread,
     * handleMessage and processMediaRequest. It is not cleared on unsubscribe.
     */
    @VisibleForTesting
    @Volatile
    var transport: GfdiAncsMessageTransport? = null
    /**
     * Maps device id to its capabilities. It is only touched inside synchronized(activeDevices),
     * and that same lock also guards pendingDeviceLists.
     */
    val activeDevices: HashMap<String, ActiveDevice> = HashMap()
    /**
     * Capabilities reported for a device through updateDeviceLists, kept so a later subscribe for
     * that id can merge them in. Nothing in this class removes entries.
     */
    val pendingDeviceLists: HashMap<String, ArrayList<DeviceCapability>> = HashMap()
    /**
     * A copy-on-write set: iteration works on a snapshot, so callbacks can be added or removed
     * while a request is being dispatched, and adding the same callback twice has no effect.
     */
    val callbacks: CopyOnWriteArraySet<Callback> = CopyOnWriteArraySet()
    /**
     * Parses one request from a device and replies on the data-source channel to that same
     * deviceId. Nothing happens without a transport, a non-empty message, a listener-service
     * config and a first byte that CommandID recognises. Each handled command catches its own
     * exceptions, so a malformed request is logged and never propagates to the caller.
     */
    @WorkerThread
    fun handleMessage(deviceId: String, message: ByteArray) {
        if (transport == null) {
            return
        }
        if (message.isEmpty()) {
            return
        }
        val config = GNCSListenerService.config ?: return
        val commandID: CommandID
        commandID = try {
            CommandID.fromByte(message[0])
        } catch (e: Exception) {
            return
        }
        // commands are told apart by their declaration order in CommandID
        when (commandID.ordinal) {
            // Fills in each requested notification attribute from the database record whose cache
            // id matches the request, then sends them back in a single response.
            0 -> try {
                val ancsGetNotificationAttributesRequest = ANCSGetNotificationAttributesRequest(message)
                val notificationAttributes = ancsGetNotificationAttributesRequest.attributes
                val notificationId = ancsGetNotificationAttributesRequest.notificationId
                val notificationDAO = GNCSNotificationDatabase.getInstance().notificationDAO
                val notificationInfo = notificationDAO.getByCacheId(notificationId)
                // If the record is missing or no longer active, the reply is a REMOVED event for
                // that UID, so the device drops it instead of getting attributes.
                if (notificationInfo != null && notificationInfo.isActive()) {
                    for (notificationAttributeRequest in notificationAttributes) {
                        val maxLength = notificationAttributeRequest.maxLength
                        // attributes are told apart by their declaration order in NotificationAttributeID
                        when (notificationAttributeRequest.attributeId.ordinal) {
                            0 -> notificationAttributeRequest.data = notificationInfo.packageName.toByteArray()
                            1 -> notificationAttributeRequest.data = notificationInfo.title.toByteArray()
                            2 -> notificationAttributeRequest.data = notificationInfo.subTitle.toByteArray()
                            3 -> notificationAttributeRequest.data = notificationInfo.message.toByteArray()
                            // Answers with the message's character count as decimal text. A
                            // 5-character message gives the UTF-8 bytes of "5", not the message
                            // itself.
                            4 -> notificationAttributeRequest.data = notificationInfo.message.length.toString().toByteArray()
                            // A postTime of 0 is answered with empty data. Otherwise the time is
                            // formatted as 15 characters in the device's default time zone,
                            // because the formatter is given no zone.
                            5 -> if (notificationInfo.postTime != 0L) {
                                notificationAttributeRequest.data = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US)
                                        .format(Date(notificationInfo.postTime)).toByteArray()
                            } else {
                                notificationAttributeRequest.data = ByteArray(0)
                            }
                            6 -> notificationAttributeRequest.data = notificationInfo.positiveAction.toByteArray()
                            7 -> notificationAttributeRequest.data = notificationInfo.negativeAction.toByteArray()
                            8 -> notificationAttributeRequest.data = notificationInfo.phoneNumber.toByteArray()
                            9 -> {
                                // Actions are kept in their stored order until maxLength actions
                                // are collected. The count computed here only sizes the list; the
                                // break below does the actual limiting.
                                val notificationActions: List<ANCSNotificationAction> = if (notificationInfo.actions != null && notificationInfo.actions.size > 0) {
                                    val count = Math.min(maxLength, notificationInfo.actions.size)
                                    val actionsList: MutableList<ANCSNotificationAction> = ArrayList(count)
                                    for (notificationAction in notificationInfo.actions) {
                                        // Reply actions are offered only when the package is not
                                        // in disabledPackages and the request sets bit 0 of
                                        // reserved. Other actions are always kept. Here maxLength
                                        // caps the number of actions, not bytes; the ACTIONS
                                        // attribute's second byte (offset) caps each label.
                                        if (!notificationAction.requiresInput || (!SmartNotificationsConfig.getInstance().disabledPackages.contains(notificationInfo.packageName) && (notificationAttributeRequest.reserved.toInt() and 1) != 0)) {
                                            actionsList.add(ANCSUtil.toAncsAction(notificationAction, notificationAttributeRequest.offset))
                                            if (actionsList.size >= maxLength) {
                                                break
                                            }
                                        }
                                    }
                                    actionsList
                                } else {
                                    emptyList()
                                }
                                // maxLength is also passed to the encoder along with the chosen
                                // actions, so the encoded attribute carries that limit as well as
                                // the list.
                                notificationAttributeRequest.data = ANCSNotificationActions(maxLength, notificationActions).toBytes()
                            }
                            10 -> {
                                // A notification with no image list but a large icon reports one
                                // media object. processMediaRequest serves the large icon in
                                // exactly that case, so the count and the served media agree.
                                var numImages: Int = notificationInfo.images.size
                                if (notificationInfo.images.size == 0 && notificationInfo.hasLargeIcon) {
                                    numImages = 1
                                }
                                logDebug("MMS# ANCSMessageManager.handleNotificationAttributes [" + notificationInfo.packageName + "] -> setting 'MEDIA_OBJECT_COUNT' as " + numImages)
                                notificationAttributeRequest.data = numImages.toString().toByteArray()
                            }
                            11 -> notificationAttributeRequest.data = notificationInfo.conversationId.toByteArray()
                            else -> {
                            }
                        }
                    }
                    logDebug("ANCSMessageManager.handleNotificationAttributes [" + notificationInfo.packageName + "] -> sending attributes data source")
                    // The response is built from the same request objects whose data fields were
                    // just set. Attribute ids outside 0 to 11 go back with whatever data they
                    // already held.
                    val rsp = ANCSGetNotificationAttributesResponse(notificationId, notificationAttributes)
                    SmartNotificationsConfig.getInstance()
                    logDebug(("ANCSGetNotificationAttributesResponse\n" + "    NotificationId: "
                            + notificationId + "\n"))
                    val outboundMessage = rsp.toBytes()
                    val transport = transport
                    transport?.sendGncsDataSource(deviceId, outboundMessage)
                } else {
                    sendNotificationRemoved(notificationId, "")
                }
            } catch (e: Exception) {
                val errorMessage = e.message
                logException("ANCSMessageManager.handleNotificationAttributes -> " + (errorMessage ?: ""), e)
            }
            // Only DISPLAY_NAME is filled, using the app name looked up for the identifier. Other
            // requested app attributes are sent back unchanged.
            1 -> {
                val context = config.context
                try {
                    val ancsGetAppAttributesRequest = ANCSGetAppAttributesRequest(message)
                    val appAttributes = ancsGetAppAttributesRequest.attributes
                    val appIdentifier = ancsGetAppAttributesRequest.appIdentifier
                    for (appAttributeRequest in appAttributes) {
                        if (AppAttributeID.DISPLAY_NAME == appAttributeRequest.attributeId) {
                            appAttributeRequest.data = SmartNotificationsUtil.getAppName(context, appIdentifier).toByteArray()
                        }
                    }
                    logDebug("ANCSMessageManager.handleAppAttributes [" + appIdentifier + "] -> sending attributes data source")
                    val rsp = ANCSGetAppAttributesResponse(appIdentifier, appAttributes)
                    SmartNotificationsConfig.getInstance()
                    logDebug(("ANCSGetAppAttributesResponse\n" + "    AppIdentifier: "
                            + appIdentifier + "\n"))
                    val outboundMessage = rsp.toBytes()
                    val transport = transport
                    transport?.sendGncsDataSource(deviceId, outboundMessage)
                } catch (e: Exception) {
                    val errorMessage = e.message
                    logException("ANCSMessageManager.handleAppAttributes -> " + (errorMessage ?: ""), e)
                }
            }
            // Looks up the notification by the request's UID and reports a positive or negative
            // action to every callback.
            2 -> {
                logDebug("ANCSMessageManager.handleMessage -> handling 'perform notification action' request: " + Arrays.toString(message) + " from device: [" + deviceId + "]")
                try {
                    val req = ANCSPerformNotificationAction(message)
                    val notificationId = req.notificationId
                    val notificationDAO = GNCSNotificationDatabase.getInstance().notificationDAO
                    val notificationInfo = notificationDAO.getByCacheId(notificationId)
                    // A missing record gets a REMOVED event with an empty package. A record that
                    // exists but is inactive passes its package name, which only shows up in the
                    // enqueue log.
                    if (notificationInfo == null) sendNotificationRemoved(notificationId, "") else if (!notificationInfo.isActive()) {
                        sendNotificationRemoved(notificationId, notificationInfo.packageName)
                    } else {
                        for (callback in callbacks) {
                            try {
                                // isPositive is true only for ActionID.POSITIVE; any other action
                                // id is reported as negative.
                                callback.onNotificationAction(notificationInfo, req.actionId == ActionID.POSITIVE)
                            } catch (e: Exception) {
                                // a failing callback must not keep the others from being notified
                            }
                        }
                    }
                } catch (e: Exception) {
                    val errorMessage = e.message
                    logException("ANCSMessageManager.handlePerformNotificationAction -> " + (errorMessage ?: ""), e)
                }
            }
            // Forwards the numeric action id and optional text from the device to the callbacks,
            // but only for an active notification. Otherwise the device is told the UID was
            // removed.
            3 -> {
                logDebug("ANCSMessageManager.handleMessage -> handling 'perform android action' request: " + Arrays.toString(message) + " from device: [" + deviceId + "]")
                try {
                    val req = ANCSPerformAndroidAction(message)
                    val notificationId = req.notificationId
                    val notificationDAO = GNCSNotificationDatabase.getInstance().notificationDAO
                    val notificationInfo = notificationDAO.getByCacheId(notificationId)
                    if (notificationInfo != null && notificationInfo.isActive()) {
                        for (callback in callbacks) {
                            try {
                                callback.onPerformAndroidAction(notificationInfo, req.actionId, req.text)
                            } catch (e: Exception) {
                                // a failing callback must not keep the others from being notified
                            }
                        }
                    } else {
                        sendNotificationRemoved(notificationId, "")
                    }
                } catch (e: Exception) {
                    val errorMessage = e.message
                    logException("ANCSMessageManager.handlePerformAndroidAction -> " + (errorMessage ?: ""), e)
                }
            }
            else -> {
                // no impl
            }
        }
    }

    /**
     * Returns null only when there is no transport or listener-service config; in every other case
     * it returns a response for the requested notification id and index. SUCCESS is set only when
     * image bytes were obtained, and the media type is copied only then.
     */
    fun processMediaRequest(mediaDemand: GNCSMediaRequest, deviceId: String): GNCSMediaResponse? {
        logDebug("ANCSMessageManager.processMediaRequest [" + deviceId + "]-> {" + mediaDemand + "}")
        val transport = transport
        if (transport == null) {
            logDebug("ANCSMessageManager.processMediaRequest [$deviceId]-> transport is null")
            return null
        }
        val config = GNCSListenerService.config
        if (config == null) {
            logDebug("ANCSMessageManager.processMediaRequest [" + deviceId + "]-> GNCSListenerServiceConfig is null")
            return null
        }
        val context = config.context
        var imageData: ByteArray? = null
        // UNKNOWN remains the answer when a fetch returns null or an exception occurs before
        // another status is chosen.
        var status = GNCSMediaResponse.Status.UNKNOWN
        val TAG = "MMS# ANCSMessageManager.handleMediaRequest[" + deviceId + "] -> "
        logDebug(TAG + "Trying to retrieve image for notification[" + mediaDemand.notificationId + "] at index: " + mediaDemand.index)
        val mediaIndex = GNCSMediaResponse(mediaDemand.notificationId, mediaDemand.index)
        try {
            val notificationInfo = GNCSNotificationDatabase.getInstance()
                .notificationDAO
                .getByCacheId(mediaDemand.notificationId.toLong())
            // An inactive or missing notification is answered with INVALID_UID rather than an
            // exception.
            if (notificationInfo != null && notificationInfo.isActive()) {
                val medias = notificationInfo.images
                // With an empty image list and a large icon, the index is not checked and the icon
                // from mediaRequestCallback is served.
                if (medias.isEmpty() && notificationInfo.hasLargeIcon) {
                    logDebug("$TAG No images found for notification. LargeIcon present , fetching largeIcon.")
                    imageData = mediaRequestCallback!!.getLargeIcon(notificationInfo, mediaDemand)
                } else if (medias.size > 0 && mediaDemand.index >= medias.size) {
                    logDebug("$TAG No images found for notification at index " + mediaDemand.index + ". Responding with INVALID_INDEX")
                    status = GNCSMediaResponse.Status.INVALID_INDEX
                } else {
                    // Any exception from this lookup or fetch is handled by the catch below, which
                    // returns the response with the status set so far.
                    imageData = SmartNotificationsUtil.getMediaData(context, medias[mediaDemand.index] as Uri, mediaDemand)
                }
            } else {
                logDebug("$TAG Notification does not exist or not active any more. Responding with INVALID_UID")
                status = GNCSMediaResponse.Status.INVALID_UID
            }
            if (imageData != null) {
                mediaIndex.data = imageData
                mediaIndex.mediaType = mediaDemand.mediaType
                mediaIndex.status = GNCSMediaResponse.Status.SUCCESS
            } else {
                mediaIndex.status = status
            }
            return mediaIndex
        } catch (e: Exception) {
            mediaIndex.status = status
            val errorMessage = e.message
            logException(TAG + if (errorMessage != null) errorMessage else "", e)
            return mediaIndex
        }
    }

    /**
     * Adds a source to the queue, or merges it into the pending entry for the same UID so each
     * notification has at most one queued event. The first part only builds a log line from the
     * UID, event, flags and package.
     */
    fun enqueueNotificationSource(notificationSource: NotificationSource, notificationPackage: String) {
        val notificationUid = notificationSource.notificationSource.notificationUid
        val eventId = notificationSource.notificationSource.eventId
        val flags = notificationSource.flags
        var enqueueReason = "ANCSMessageManager.sendGncsNotificationSource -> queuing ID [" + notificationUid + "], [" + eventId.name + "]"
        if (!flags.isEmpty()) {
            enqueueReason = enqueueReason + ", [" + flags.joinToString("|", transform = Flag::name) + "]"
        }
        if (!TextUtils.isEmpty(notificationPackage)) {
            enqueueReason = enqueueReason + ", [" + notificationPackage + "]"
        }
        logDebug(enqueueReason)
        // The lookup and the write happen under one lock on the queue object, so two enqueues for
        // one UID cannot both see no entry and add the key twice.
        synchronized(notificationSourceQueue) {
            var queuedUid: Long? = null
            // Only the keys list is searched; a match must also have an entry in sources to count
            // as a duplicate.
            for (key in notificationSourceQueue.keys) {
                if (key != null && key == notificationUid) {
                    queuedUid = key
                    break
                }
            }
            val dupe = if (queuedUid != null) notificationSourceQueue.sources.get(queuedUid) else null
            // The key is appended only for a new UID. Later events for that UID replace the entry
            // but keep its place in key order.
            if (dupe == null) { // not found
                notificationSourceQueue.keys.add(notificationUid)
                notificationSourceQueue.sources.put(notificationUid, notificationSource)
            } else {
                // Example: UID 7 is queued as ADDED and then a MODIFIED for 7 arrives. The entry
                // becomes ADDED with the new event flags, category, count and feature flags, while
                // keeping the queued entry's flags. The device still sees the notification as new,
                // since the ADDED was never sent.
                if (dupe.notificationSource.eventId == NOTIFICATION_ADDED && notificationSource.notificationSource.eventId == NOTIFICATION_MODIFIED) {
                    val newNs = ANCSNotificationSource(NOTIFICATION_ADDED, notificationSource.notificationSource.eventFlags, notificationSource.notificationSource.categoryId, notificationSource.notificationSource.categoryCount, notificationSource.notificationSource.notificationUid, notificationSource.notificationSource.featureFlags)
                    val nns = NotificationSource(newNs, dupe.flags)
                    notificationSourceQueue.sources.put(notificationUid, nns)
                } else {
                    // Every other combination, such as ADDED followed by REMOVED, replaces the
                    // queued event outright with the newer one.
                    notificationSourceQueue.sources.put(notificationUid, notificationSource)
                }
            }
        }
    }

    /**
     * Queues a REMOVED event that is always silent, uses category OTHER, count 0 and an empty
     * feature mask, and carries no queue flags. A null package is logged as empty.
     */
    fun sendNotificationRemoved(notificationUid: Long, notificationPackage: String?) {
        val eventFlags = EnumSet.of(SILENT)
        val notifSource = ANCSNotificationSource(
            NOTIFICATION_REMOVED,
            eventFlags,
            CategoryID.OTHER,
            0,
            notificationUid,
            FeatureFlag.fromMask(0)
        )
        val notifSourceQueueObject = NotificationSource(notifSource, emptyList())
        enqueueNotificationSource(notifSourceQueueObject, notificationPackage ?: "")
    }

    /**
     * Turns a notification record into a queued source event whose UID is the record's cacheId,
     * the same id handleMessage and processMediaRequest look up.
     */
    fun sendNotificationEvent(notificationInfo: GNCSNotificationInfo, eventId: EventID, forceSilent: Boolean) {
        var forceSilent = forceSilent
        // Replays from subscribe pass true. Otherwise a negative priority, or eventFlags with bit
        // value 1 or 4 set, also forces silence.
        if (!forceSilent) {
            if (notificationInfo.priority < 0) {
                logDebug("ANCSMessageManager.calculateEventTypeFlag -> set 'forceSilent' to TRUE for notification with priority lower than DEFAULT")
                forceSilent = true
            } else {
                val flags = notificationInfo.eventFlags
                if ((flags and 1) != 0) {
                    logDebug("ANCSMessageManager.calculateEventTypeFlag -> set 'forceSilent' to TRUE for notification with EventFlagSilent flag set")
                    forceSilent = true
                } else if ((flags and 4) != 0) {
                    logDebug("ANCSMessageManager.calculateEventTypeFlag -> set 'forceSilent' to TRUE for notification with EventFlagPreExisting flag set")
                    forceSilent = true
                }
            }
        }
        val eventFlags: EnumSet<EventFlag>
        // Exactly one of SILENT or IMPORTANT is set, and action flags are added on top. For
        // example, priority 0, eventFlags 4 and a positive label give {SILENT, POSITIVE_ACTION}.
        eventFlags = if (forceSilent) {
            logDebug("ANCSMessageManager.calculateEventTypeFlag -> setting notification event as silent because 'forceSilent' flag is true")
            EnumSet.of(SILENT)
        } else {
            EnumSet.of(IMPORTANT)
        }
        if (!TextUtils.isEmpty(notificationInfo.positiveAction)) {
            eventFlags.add(POSITIVE_ACTION)
        }
        if (!TextUtils.isEmpty(notificationInfo.negativeAction)) {
            eventFlags.add(NEGATIVE_ACTION)
        }
        logDebug("ANCSMessageManager.calculateEventTypeFlag -> calculated flags: $eventFlags")
        // The category is the CategoryID whose value equals the notification type's value. Types
        // with no match are sent as OTHER instead of failing.
        val categories = CategoryID.values()
        val matchingCategory = categories.firstOrNull { category -> category.value == notificationInfo.type.value } ?: run {
            val categoryException = notificationInfo.type
            logDebug("ANCSUtil.getCategoryForNotificationType -> unknown notification type: $categoryException, mapped to OTHER")
            CategoryID.OTHER
        }
        val categoryId = matchingCategory
        // The category count is whatever the database reports for this notification type when the
        // event is built, not when it is sent.
        val categoryCount = GNCSNotificationDatabase.getInstance().notificationDAO.getEventCountByType(notificationInfo.type)
        val notificationUid = notificationInfo.cacheId
        val featureFlag = FeatureFlag.fromMask(notificationInfo.extraFlags)
        val notifSource = ANCSNotificationSource(
            eventId,
            eventFlags,
            categoryId,
            categoryCount,
            notificationUid,
            featureFlag
        )
        // promotedToNew becomes the queue flag that QueueThread checks when deciding whether to
        // demote the event back to MODIFIED for a capable device.
        val flags = if (notificationInfo.promotedToNew) listOf(Flag.PROMOTED_TO_NEW_FROM_MODIFIED) else emptyList()
        val notifSourceQueueObject =
            NotificationSource(notifSource, flags)
        enqueueNotificationSource(notifSourceQueueObject, notificationInfo.packageName)
    }

    /**
     * A single listener instance, so subscribe and unsubscribe add and remove the same object.
     * Added and modified notifications are sent unforced, and removals go through
     * sendNotificationRemoved.
     */
    val notificationListener: GNCSNotificationListener = object : GNCSNotificationListener {
        override fun onNotificationAdded(notificationInfo: GNCSNotificationInfo) {
            sendNotificationEvent(notificationInfo, NOTIFICATION_ADDED, false)
        }

        override fun onNotificationModified(notificationInfo: GNCSNotificationInfo) {
            sendNotificationEvent(notificationInfo, NOTIFICATION_MODIFIED, false)
        }

        override fun onNotificationRemoved(notificationInfo: GNCSNotificationInfo) {
            sendNotificationRemoved(notificationInfo.cacheId, notificationInfo.packageName)
        }
    }

    /**
     * Always stores the list as pending for future subscribes. If the device is already active,
     * its capabilities become the union of the old set and the new list in a new ActiveDevice
     * object.
     */
    @WorkerThread
    fun updateDeviceLists(deviceId: String, deviceList: ArrayList<DeviceCapability>) {
        synchronized(activeDevices) {
            pendingDeviceLists[deviceId] = deviceList
            val activeDevice = activeDevices[deviceId]
            if (activeDevice != null) {
                val newSet = HashSet<DeviceCapability>(deviceList.size + activeDevice.capabilities.size)
                newSet.addAll(deviceList)
                newSet.addAll(activeDevice.capabilities)
                activeDevices[deviceId] = ActiveDevice(deviceId, newSet)
            }
        }
    }

    /**
     * Activates a device with the union of the given capabilities and any pending ones, and stores
     * this transport for all devices. It registers the listener, starts the queue thread if none
     * is running, and, when notification access is enabled, replays the stored notifications.
     */
    @WorkerThread
    fun subscribe(deviceId: String, deviceList: List<DeviceCapability>, transport: GfdiAncsMessageTransport) {
        var subscribeString = "ANCSMessageManager.subscribe($deviceId)"
        logDebug(subscribeString)
        this.transport = transport
        // The lock keeps this capability merge from running alongside updateDeviceLists or a
        // QueueThread send round.
        synchronized(activeDevices) {
            val pendingDeviceList = pendingDeviceLists[deviceId]
            val newSet = HashSet(deviceList)
            if (pendingDeviceList != null) {
                newSet.addAll(pendingDeviceList)
            }
            activeDevices[deviceId] = ActiveDevice(deviceId, newSet)
        }
        val notificationManager = Injector.getInstance(GNCSNotificationManager::class.java)
        val listeners = notificationManager.listeners
        // The registration log runs only when add reports a change, so a second subscribe does not
        // log again.
        if (listeners.add(notificationListener)) {
            GNCSNotificationManager.log("registerListener -> " + listeners.size + " listener" + (if (listeners.size == 1) "" else "s"))
        }
        if (queueThread == null) {
            queueThread = QueueThread()
            queueThread?.start()
            subscribeString += "\n * queueThread started w/ 100ms dequeue rate"
        }
        // Without notification access, nothing is replayed and removed records are not purged.
        if (SmartNotificationsUtil.isNotificationAccessEnabled(GNCSListenerService.config!!.context)) {
            logDebug(subscribeString)
            logDebug("ANCSMessageManager.sendExistingNotifications -> BEGIN")
            val notifications = GNCSNotificationDatabase.getInstance().notificationDAO.allOrderedByWhen
            for (notificationInfo in notifications) {
                logDebug("ANCSMessageManager.sendExistingNotifications -> processing notification from [" + notificationInfo.packageName + "] with status " + notificationInfo.status)
                // Status ordinals 0 to 2 are replayed as forced-silent ADDED events and ordinal 4
                // as a removal. Every other status is skipped. The records come in the database's
                // order by time.
                when (notificationInfo.status.ordinal) {
                    // A group summary is skipped whenever any non-summary record shares its
                    // groupKey, so only the group's children are sent. TextUtils.equals also
                    // treats two null keys as equal.
                    0, 1, 2 -> if (notificationInfo.isGroupSummary()) {
                        var sendNotification = true
                        for (notificationDupeCheck in notifications) {
                            if (!notificationDupeCheck.isGroupSummary() && TextUtils.equals(notificationDupeCheck.groupKey, notificationInfo.groupKey)) {
                                sendNotification = false
                                break
                            }
                        }
                        if (sendNotification) {
                            sendNotificationEvent(notificationInfo, NOTIFICATION_ADDED, true)
                        }
                    } else {
                        sendNotificationEvent(notificationInfo, NOTIFICATION_ADDED, true)
                    }
                    4 -> sendNotificationRemoved(notificationInfo.cacheId, notificationInfo.packageName)
                }
            }
            // One minute is 60000 ms, so removed records older than now minus 60000 are deleted
            // after the replay.
            val time1MinuteAgo = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(1).toInt()
            GNCSNotificationDatabase.getInstance().notificationDAO.deleteRemovedBefore(time1MinuteAgo)
            logDebug("ANCSMessageManager.sendExistingNotifications -> END")
            broadcastMissingPermissions(GNCSListenerService.config!!.context)
        } else {
            logDebug(subscribeString)
        }
    }

    /**
     * Removes the device. When it was the last one, the listener is unregistered and the queue
     * thread is stopped, while the stored transport and pending capability lists are kept.
     */
    fun unsubscribe(deviceId: String) {
        logDebug("ANCSMessageManager.unsubscribe($deviceId)")
        synchronized(activeDevices) {
            activeDevices.remove(deviceId)
            if (activeDevices.isEmpty()) {
                val listeners = Injector.getInstance(GNCSNotificationManager::class.java).listeners
                if (listeners.remove(notificationListener)) {
                    GNCSNotificationManager.log("unregisterListener -> " + listeners.size + " listener" + (if (listeners.size == 1) "" else "s"))
                }
                if (queueThread != null) {
                    try {
                        logDebug("ANCSMessageManager -> 0 active remote devices, shutting down queue thread...")
                        // stopped is set before the interrupt so the thread sees it when it
                        // catches the resulting InterruptedException.
                        queueThread?.stopped = true
                        queueThread?.interrupt()
                    } finally {
                        // The field is cleared in finally, even if logging or interrupting throws,
                        // so the next subscribe always creates a new thread.
                        queueThread = null
                    }
                }
            }
        }
    }

    /**
     * Capabilities are replaced with a new ActiveDevice rather than edited in place. Callers build
     * a new set and swap the whole map entry under the activeDevices lock.
     */
    class ActiveDevice(val deviceId: String, val capabilities: HashSet<DeviceCapability>)
}
