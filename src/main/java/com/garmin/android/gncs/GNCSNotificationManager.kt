package com.garmin.android.gncs

import android.os.Handler
import android.text.TextUtils
import com.garmin.android.framework.util.designpattern.Factory
import com.garmin.android.framework.util.inject.Configuration
import com.garmin.android.framework.util.inject.Injector
import com.garmin.android.gncs.persistence.CacheManager
import com.garmin.android.gncs.persistence.GNCSNotificationDatabase
import com.garmin.android.gncs.settings.GNCSSettings
import com.garmin.android.util.GNCSCoreUtil
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stores active notification info in the cache and forwards the notifications to the
 * subscribed listeners so that they can be delivered to devices.
 */
open class GNCSNotificationManager {

    /**
     * Copy-on-write set, so listeners can subscribe or unsubscribe while a forEach below is
     * running; each loop sees a snapshot, and adding the same listener twice keeps one entry.
     */
    val listeners = CopyOnWriteArraySet<GNCSNotificationListener>()

    /**
     * Every construction resets the shared counter from the database, so new ids start past the
     * persisted ones. Example: highest stored cacheId 41, so the next assigned id is 42.
     */
    init {
        // start the cacheIdCounter at 1 past the highest cacheId that is in the db
        val maxCacheId = GNCSNotificationDatabase.getInstance().getNotificationDAO().getMaxCacheId()
        cacheIdCounter.set(maxCacheId + 1)
    }

    companion object {
        @JvmField
        val cacheIdCounter = AtomicInteger(0)

        @JvmStatic
        fun log(message: String) {
            GNCSCoreUtil.logDebug("GNCSNotificationManager: $message")
        }
    }

    // region Public Methods

    /**
     *  This method decides whether the notification should be added or updated and
     *  notifies devices accordingly
     * @param activeNotif new notification which may have cacheId set if it was updated
     * @param prevActiveNotif previous version of the notification that was active, can be the
     * same object as activeNotif if the update was a silent update of the original
     * active notification object.
     * If prevActiveNotif is null then activeNotif is a newly posted notification
     * If prevActiveNotif is present, then activeNotif is the updated version
     */
    fun postNotification(
        activeNotif: GNCSNotificationInfo,
        prevActiveNotif: GNCSNotificationInfo?,
        mainHandler: Handler
    ) {
        log("postNotif -> cacheId [${activeNotif.cacheId}]," +
                " [${activeNotif.packageName}]," +
                " [${activeNotif.status.name}]")

        // Inactive or bubble-suppressed: listeners get a removal only if the previous version was
        // visible to them (active and not suppressed). The cache is written either way, so it
        // holds the latest status.
        if (!activeNotif.isActive() || activeNotif.isSuppressed) {
            if (prevActiveNotif?.isActive() == true
                && !prevActiveNotif.isSuppressed
            ) {
                removeFromListeners(activeNotif)
            }
            CacheManager.storeNotification(activeNotif)
            return
        }

        // An incoming call posted by another app replaces the phone's own incoming call notification
        if (activeNotif.type == GNCSNotificationInfo.NotificationType.INCOMING_CALL
            && activeNotif.packageName != "com.garmin.gncs.phone.incoming"
        ) {
            // Any cached incoming call entry from the phone itself is removed and lends its
            // number; an earlier entry from the same package also lends its number. When several
            // match, the last one in the list wins.
            val incomingCalls =
                GNCSNotificationDatabase.getInstance().getNotificationDAO().getByType()
            if (incomingCalls.size > 0) {
                for (callNotif in incomingCalls) {
                    if (callNotif.packageName == "com.garmin.gncs.phone.incoming") {
                        log("postNotif -> [${activeNotif.packageName}] removing unneeded incoming call notification because another app posted one")
                        activeNotif.phoneNumber = callNotif.phoneNumber
                        Injector.getInstance(GNCSNotificationManager::class.java)
                            .removeNotification(callNotif, false)
                        continue
                    }
                    if (callNotif.packageName == activeNotif.packageName) {
                        activeNotif.phoneNumber = callNotif.phoneNumber
                    }
                }
            }
        }

        val isNew: Boolean
        val statusIsUpdated =
            activeNotif.status == GNCSNotificationInfo.NotificationStatus.UPDATED

        // Only UPDATED takes the update path, with listenerStatus 1; NEW, NEW_SILENT and all other
        // statuses are sent to listeners as additions.
        if (statusIsUpdated) {
            // Updated Notification. This is a status only
            activeNotif.listenerStatus = 1
            isNew = false
        } else {
            // We have a new notification or an update.
            isNew = true
        }

        // Reusing the previous cacheId and cacheKey keeps a reposted notification as the same
        // entry on the device instead of a second one.
        if (activeNotif.status == GNCSNotificationInfo.NotificationStatus.NEW
            || activeNotif.status == GNCSNotificationInfo.NotificationStatus.NEW_SILENT
        ) {
            // if there is an existing notification, reuse its cache id and cache key
            if (prevActiveNotif != null) {
                log("There is an existing notification . Taking cacheID [ " + prevActiveNotif.cacheId + " ] from that ")
                activeNotif.cacheId = prevActiveNotif.cacheId
                activeNotif.cacheKey = prevActiveNotif.cacheKey
                activeNotif.promotedToNew = true
            } else {
                activeNotif.cacheId = cacheIdCounter.getAndIncrement().toLong()
                activeNotif.cacheKey =
                    GNCSNotificationInfo.createCacheKey(activeNotif.notificationKey, activeNotif.packageName)
            }

            // NEW gets listenerStatus 2, NEW_SILENT gets 1.
            activeNotif.listenerStatus =
                if (activeNotif.status == GNCSNotificationInfo.NotificationStatus.NEW)
                    2
                else
                    1
        }

        // safety check
        if (activeNotif.postTime <= 0L) {
            activeNotif.postTime = System.currentTimeMillis()
        }
        // -1 marks "no id yet", which can still happen for statuses other than NEW and NEW_SILENT.
        if (activeNotif.cacheId == -1L) {
            activeNotif.cacheId = cacheIdCounter.getAndIncrement().toLong()
        }
        // Covers both a null and an empty key.
        if (TextUtils.isEmpty(activeNotif.cacheKey)) {
            activeNotif.cacheKey =
                GNCSNotificationInfo.createCacheKey(activeNotif.notificationKey, activeNotif.packageName)
        }
        if (activeNotif.notifUpdateTimestamp == 0L) {
            activeNotif.notifUpdateTimestamp = System.currentTimeMillis()
        }

        // Stores notification to Db.
        CacheManager.storeNotification(activeNotif)

        // If its a Multiple Group Notification
        if (!TextUtils.isEmpty(activeNotif.groupKey)) {

            // A summary whose group has two or more members is never forwarded; it is stored as
            // DISMISSED (a DNS status is kept) and the children are shown instead.
            if (activeNotif.isGroupSummary()) { // we have a groupSummary here.
                log("Notification [${activeNotif.cacheId}] is a groupSummary.")
                if (CacheManager.hasMultipleInGroup(activeNotif.groupKey)) { //there are 2 or more notifications in this group
                    if (activeNotif.status != GNCSNotificationInfo.NotificationStatus.DNS) {
                        activeNotif.status =
                            GNCSNotificationInfo.NotificationStatus.DISMISSED
                        activeNotif.notifUpdateTimestamp = System.currentTimeMillis()
                    }
                    CacheManager.storeNotification(activeNotif)
                    return
                } else {
                    log("GroupSummary notification [${activeNotif.cacheId}] has No Children.")
                    // A lone summary with no subtitle and no content has nothing to show, so it is
                    // dismissed; with either one it falls through and is forwarded like a normal
                    // notification.
                    if (TextUtils.isEmpty(activeNotif.subTitle) && TextUtils.isEmpty(activeNotif.message)) {
                        log("GroupSummary notification [${activeNotif.cacheId}] has empty subtitle [${activeNotif.subTitle}]  and empty content [${activeNotif.message}].")
                        if (activeNotif.status != GNCSNotificationInfo.NotificationStatus.DNS) {
                            log("Setting GroupSummary notification  [${activeNotif.cacheId}] status as dismissed.")
                            activeNotif.status =
                                GNCSNotificationInfo.NotificationStatus.DISMISSED
                            activeNotif.notifUpdateTimestamp = System.currentTimeMillis()
                        }

                        CacheManager.storeNotification(activeNotif)
                        return
                    } else {
                        log("GroupSummary notification [${activeNotif.cacheId}] has title [${activeNotif.title}], subtitle [${activeNotif.subTitle}]  and content [${activeNotif.message}].")
                    }
                }
            } else {
                // this case covers when other notifications come after groupSummary is already there.
                // This Case Checks for a child notification in the Cache for the Group of the new Notification.
                val groupNotification = CacheManager.findFirstNotificationInGroup(activeNotif.groupKey)
                // A non-summary member arriving dismisses the group's first cached notification if
                // still active, and listeners are told to remove it; it is stored even when
                // already inactive.
                if (groupNotification != null) {
                    if (groupNotification.isActive()) {
                        groupNotification.status =
                            GNCSNotificationInfo.NotificationStatus.DISMISSED
                        groupNotification.notifUpdateTimestamp = System.currentTimeMillis()
                    }
                    CacheManager.storeNotification(groupNotification)
                    removeFromListeners(groupNotification)
                }
            }
        }

        // The incoming-call check must match the one above: a call from another app is sent one
        // second later, while everything else is sent at once.
        if (activeNotif.isActive() && (GNCSSettings.getInstance().shouldSendToDevice(activeNotif))) {
            if (activeNotif.type == GNCSNotificationInfo.NotificationType.INCOMING_CALL
                && activeNotif.packageName != "com.garmin.gncs.phone.incoming"
            ) {
                // incoming call from another app: forward it a second later
                val delayedPropagateNotificationToListeners =
                    Runnable { postToListeners(activeNotif, isNew) }

                // The runnable holds references to activeNotif and isNew, so any change made to
                // that object within the 1000 ms is what listeners receive.
                mainHandler.postDelayed(delayedPropagateNotificationToListeners, 1000L)
            } else {
                postToListeners(activeNotif, isNew)
            }
        } else {
            // Whatever is inactive or should not be forwarded
            if (prevActiveNotif != null) {
                // Removes the previous version, since the new one is inactive or filtered out by
                // settings.
                removeNotification(prevActiveNotif, dismissedFromDevice = false)
            }
        }
    }

    /**
     * Notifies upstream consumers that this notification has been added or updated.
     *
     * @param activeNotif   the associated notification.
     * @param isNew         whether the notification is new or an update.
     */
    fun postToListeners(
        activeNotif: GNCSNotificationInfo,
        isNew: Boolean
    ) {
        // With no subscribers the notification is only logged; nothing is kept for a later
        // subscriber.
        if (listeners.size == 0) {
            log("postToListeners -> no device has subscribed, " + "cacheId [${activeNotif.cacheId}], [ GroupSummary: ${activeNotif.isGroupSummary()} ], [${activeNotif.packageName}]")
        } else {
            listeners.forEach { listener ->
                if (isNew) {
                    log(
                        "postToListeners -> NEW cacheId [${activeNotif.cacheId}], [ GroupSummary: ${activeNotif.isGroupSummary()} ]," +
                                " [${activeNotif.packageName}]"
                    )
                    listener.onNotificationAdded(activeNotif)
                } else {
                    log(
                        "postToListeners -> UPDATED cacheId [${activeNotif.cacheId}], [ GroupSummary: ${activeNotif.isGroupSummary()} ]," +
                                " [${activeNotif.packageName}]"
                    )
                    listener.onNotificationModified(activeNotif)
                }
            }
        }
    }

    /**
     * Notifies upstream consumers that this notification has now been removed.
     *
     * @param notif         the associated notification.
     */
    fun removeFromListeners(notif: GNCSNotificationInfo) {
        if (listeners.size == 0) {
            log("GNCSNotificationManager: removeFromListeners -> cacheId [${notif.cacheId}], [${notif.packageName}] (currently no subscribed devices)")
        } else {
            listeners.forEach { listener ->
                listener.onNotificationRemoved(notif)
            }
        }
    }

    /**
     *  This method is responsible for removing notification from device, Updating the Database for
     *  this notification and all its children (if this is a GS)
     *
     * @param notif The notification to remove
     * @param dismissedFromDevice Whether or not the notification was dismissed from the device
     */
    fun removeNotification(notif: GNCSNotificationInfo, dismissedFromDevice: Boolean) {
        var dummyNi = notif
        log("removeNotification -> cacheId [${dummyNi.cacheId}], [${dummyNi.packageName}], current status [${dummyNi.status.name}]")

        // The stored row, not the caller's copy, is what gets updated and sent to listeners.
        val removedNotification = GNCSNotificationDatabase.getInstance().getNotificationDAO()
            .getByCacheId(dummyNi.cacheId)

        // removeGroupChildren returns at once unless this is a summary, so a missing non-summary
        // changes nothing and listeners are not called.
        if (removedNotification == null) {
            // not in the database: only the group children can still be marked as removed
            removeGroupChildren(dummyNi)
            return
        } else {
            dummyNi = removedNotification
        }

        // For groupSummary Notification when we have more than 1 notification in the block or if the notification was removed from the device.
        if (!TextUtils.isEmpty(dummyNi.groupKey)) {
            // For a summary with several members only the children are marked REMOVED; the summary
            // row itself is not rewritten here.
            if (dummyNi.isGroupSummary() && CacheManager.hasMultipleInGroup(dummyNi.groupKey)) {
                removeGroupChildren(dummyNi)
            } else {
                // Dismissed on the device: REMOVED. Otherwise REMOVED only when the group has no
                // first notification or it is already REMOVED; else DISMISSED with the update
                // timestamp set to 0.
                if (dismissedFromDevice) {
                    dummyNi.status = GNCSNotificationInfo.NotificationStatus.REMOVED
                    dummyNi.notifUpdateTimestamp = System.currentTimeMillis()
                } else {
                    val groupNotification =
                        CacheManager.findFirstNotificationInGroup(notif.groupKey)
                    if (groupNotification == null || (groupNotification.status == GNCSNotificationInfo.NotificationStatus.REMOVED)) {
                        dummyNi.status = GNCSNotificationInfo.NotificationStatus.REMOVED
                        dummyNi.notifUpdateTimestamp = System.currentTimeMillis()
                    } else {
                        dummyNi.status =
                            GNCSNotificationInfo.NotificationStatus.DISMISSED
                        dummyNi.notifUpdateTimestamp = 0L
                    }
                }

                CacheManager.storeNotification(dummyNi)
            }
        } else {
            // internal gncs notifications are deleted from the cache DB right away
            if (dummyNi.packageName.startsWith("com.garmin.gncs")) {
                // Deleted outright, matched by package-name prefix.
                GNCSNotificationDatabase.getInstance().getNotificationDAO().delete(dummyNi)
            } else {
                // if there is no group, just mark the notification as gone, the listeners
                // will remove the notification from displays
                dummyNi.status = GNCSNotificationInfo.NotificationStatus.REMOVED
                dummyNi.notifUpdateTimestamp = System.currentTimeMillis()
                CacheManager.storeNotification(dummyNi)
            }
        }
        // Reached on every path except the early return, so listeners hear about group summaries
        // too.
        removeFromListeners(dummyNi)
    }

    /**
     * Synchronized on this instance, so concurrent calls on one manager do not interleave their
     * writes.
     */
    @Synchronized
    fun removeGroupChildren(dummyNi: GNCSNotificationInfo) {
        if (!dummyNi.isGroupSummary()) {
            return
        }

        // mark all remaining notifications in this group as removed
        val childNotifications =
            CacheManager.getNotificationsByGroup(dummyNi.groupKey)
        // Every notification the cache returns for the group gets the same status and a fresh
        // timestamp.
        childNotifications.forEach { childNotification ->
            childNotification.status = GNCSNotificationInfo.NotificationStatus.REMOVED
            childNotification.notifUpdateTimestamp = System.currentTimeMillis()
            CacheManager.storeNotification(childNotification)
        }
    }
    // endregion

    open class InjectorConfiguration : Configuration() {
        /**
         * Final, so subclasses of this configuration keep the same binding.
         */
        final override fun configure() {
            bindings.put(
                GNCSNotificationManager::class.java,
                Factory<GNCSNotificationManager> { GNCSNotificationManager() }
            )
        }
    }
}
