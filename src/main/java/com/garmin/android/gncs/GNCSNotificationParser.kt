/*
 * Turns an Android StatusBarNotification into a GNCSParsedNotification. parse copies identity,
 * flag, group and category data into a new GNCSNotificationInfo and reuses the cache id and key of
 * any cached entry with the same key. It then derives the type, large-icon, progress, conversation
 * and bubble-suppression fields from settings, call state and extras. Both action lists come from
 * the notification and its wearable extender through toNotificationActions. Finally, the posting
 * app's version code selects a data mapper, which is run on the result before it is returned.
 */
package com.garmin.android.gncs

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Telephony
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import com.garmin.android.gncs.datamappers.AbstractDataMapper
import com.garmin.android.gncs.persistence.CacheManager
import com.garmin.android.gncs.persistence.GNCSNotificationAction
import com.garmin.android.gncs.settings.GNCSSettings
import com.garmin.android.gncs.telephony.PhoneCallListener
import com.garmin.android.util.GNCSCoreUtil

internal object GNCSNotificationParser {

    @JvmStatic
    fun toNotificationActions(actions: List<Notification.Action>): ArrayList<GNCSNotificationAction> {
        return ArrayList<GNCSNotificationAction>(actions.size).apply {
            // only actions with a title are kept and numbered
            var index = 0
            actions.forEach { action ->
                val title = action.title ?: return@forEach
                add(
                    GNCSNotificationAction(
                        id = index, title = title.toString(),
                        requiresInput = action.remoteInputs?.any { it.allowFreeFormInput }
                            ?: false
                    )
                )
                index++
            }
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    @JvmStatic
    fun parse(context: Context, notification: StatusBarNotification): GNCSParsedNotification {
        // The lookup key is built by the same createCacheKey used when storing. A hit supplies
        // cacheId and cacheKey below, so a repost keeps its cached identity; a miss leaves both at
        // their GNCSNotificationInfo defaults.
        val cachedInfo =
            CacheManager.getNotificationByKey(GNCSNotificationInfo.createCacheKey(notification.key, notification.packageName))

        val notificationInfo = GNCSNotificationInfo().apply {
            packageName = notification.packageName
            postTime = notification.postTime
            cachedInfo?.let {
                cacheId = it.cacheId
                cacheKey = it.cacheKey
            }
            val androidLibNotification = notification.notification
            notificationFlags = androidLibNotification.flags
            numEvents = androidLibNotification.number
            priority = androidLibNotification.priority
            `when` = androidLibNotification.`when`
            notificationKey = notification.key
            groupKey = androidLibNotification.group
            // The group key falls back in order: the notification's own group, then the
            // StatusBarNotification group key, then the override group key. Each fallback runs
            // only when the value before it is empty.
            if (TextUtils.isEmpty(groupKey)) {
                groupKey = notification.groupKey
            }
            if (TextUtils.isEmpty(groupKey)) {
                groupKey = notification.overrideGroupKey
            }
            category = androidLibNotification.category

            // notification type: a per-package setting wins, else category, call state and sms apps decide
            val settings = GNCSSettings.getInstance()
            // These are local copies of the receiver's packageName and groupKey, read inside the
            // run block below.
            val packageName = packageName
            val notificationCategory = androidLibNotification.category
            val groupKey = groupKey
            // A category outside the four listed does not return here and falls through to the
            // dialer and SMS checks.
            type = settings.packageNotificationTypes[packageName] ?: run {
                when (notificationCategory) {
                    "social" -> return@run GNCSNotificationInfo.NotificationType.SOCIAL
                    "msg" -> return@run GNCSNotificationInfo.NotificationType.SMS
                    "email" -> return@run GNCSNotificationInfo.NotificationType.EMAIL
                    "event" -> return@run GNCSNotificationInfo.NotificationType.SCHEDULE
                }
                // For dialer packages only, the call state decides. Ordinal 1 gives INCOMING_CALL.
                // Ordinal 2 gives MISSED_CALL, or VOICEMAIL when the category is missed_call and
                // the group key is VisualVoicemailGroup. An ordinal with no branch falls through
                // to the SMS check.
                if (settings.dialerPackages.contains(packageName)) {
                    // ordinal order of PhoneCallListener.CallState
                    when (PhoneCallListener.currentCallState.ordinal) {
                        0, 3, 4 -> return@run GNCSNotificationInfo.NotificationType.OTHER
                        1 -> return@run GNCSNotificationInfo.NotificationType.INCOMING_CALL
                        2 -> return@run if ("missed_call" == notificationCategory && "VisualVoicemailGroup" == groupKey)
                            GNCSNotificationInfo.NotificationType.VOICEMAIL
                        else
                            GNCSNotificationInfo.NotificationType.MISSED_CALL
                    }
                } else if (PhoneCallListener.CallState.INCOMING_MISSED == PhoneCallListener.currentCallState
                    && "com.android.server.telecom" == packageName
                ) {
                    // Outside dialer packages, the telecom server package counts as a missed call
                    // only while the call state is INCOMING_MISSED.
                    return@run GNCSNotificationInfo.NotificationType.MISSED_CALL
                }
                // This is the last resort: SMS when the package is in smsPackages or is the
                // default SMS app, and OTHER otherwise.
                if (!settings.smsPackages.contains(packageName)
                    && packageName != Telephony.Sms.getDefaultSmsPackage(context.applicationContext)
                ) {
                    GNCSNotificationInfo.NotificationType.OTHER
                } else {
                    GNCSNotificationInfo.NotificationType.SMS
                }
            }

            // A large icon counts only for a BigPictureStyle template that carries a big large
            // icon or a picture in its extras. Any other template gives false without checking
            // extras. The builder collects a trace that is logged once below.
            val largeIconLog =
                StringBuilder("MMS# GNCSNotificationParser.isLargeIconPresent ->\nNotification has style class : ")
            val largeIconTemplate = androidLibNotification.extras.getString("android.template")
            largeIconLog.append(largeIconTemplate)
            val largeIconPresent = if (largeIconTemplate == Notification.BigPictureStyle::class.java.name) {
                largeIconLog.append("Style class matches ")
                largeIconLog.append(Notification.BigPictureStyle::class.java.name)
                largeIconLog.append("\n")
                androidLibNotification.extras.get("android.largeIcon.big") != null
                        || androidLibNotification.extras.get("android.picture") != null
            } else {
                false
            }
            GNCSCoreUtil.logDebug(
                largeIconLog.append("Notification has largeIcon: ").append(largeIconPresent).append("\n").toString()
            )
            hasLargeIcon = largeIconPresent

            val progressExtras = androidLibNotification.extras
            // The flag is 1 when progress is indeterminate, or when progress and max are both
            // non-zero. Max defaults to -1, so a missing max counts as set: progress 5 with no max
            // gives 1, and progress 0 with max 100 gives 0. Empty extras give 0.
            isProgressUpdate = if (!progressExtras.isEmpty) {
                val indeterminate = progressExtras.getBoolean("android.progressIndeterminate", false)
                val hasProgress = progressExtras.getInt("android.progress") != 0
                val hasProgressMax = progressExtras.getInt("android.progressMax", -1) != 0
                if (indeterminate || (hasProgress && hasProgressMax)) 1 else 0
            } else {
                0
            }

            val conversationLog =
                StringBuilder("CONV# GNCSNotificationParser.populateConversationId ->\nNotification has style class : ")
            val conversationTemplate = androidLibNotification.extras.getString("android.template")
            conversationLog.append(conversationTemplate)
            conversationLog.append("\n")
            // The conversation id stays empty unless the template is MessagingStyle and the
            // notification has a shortcut id.
            var shortcut = ""
            if (conversationTemplate == Notification.MessagingStyle::class.java.name) {
                conversationLog.append("Style class matches ")
                conversationLog.append(Notification.MessagingStyle::class.java.name)
                conversationLog.append("\nSDK is >= Build.VERSION_CODES.O\n")
                androidLibNotification.shortcutId?.let { shortcut = it }
            }
            GNCSCoreUtil.logDebug(
                conversationLog.append("Conversation id populated as ->").append(shortcut).append("\n").toString()
            )
            conversationId = shortcut

            val bubbleLog =
                StringBuilder("GNCSNotificationParser.shouldSuppressBubbleNotification ->\nIs Notification Suppressed : ")
            // Suppression is read only on Android Q and later. Earlier versions, and notifications
            // without bubble metadata, are never marked suppressed.
            val suppressed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && androidLibNotification.bubbleMetadata?.isNotificationSuppressed == true
            GNCSCoreUtil.logDebug(bubbleLog.append(suppressed).toString())
            isSuppressed = suppressed
        }

        val androidLibNotification = notification.notification
        val sdkActions = androidLibNotification.actions
        // A null or empty action array yields an empty list without calling toNotificationActions.
        val actions = if (sdkActions != null && sdkActions.isNotEmpty())
            toNotificationActions(sdkActions.asList())
        else
            emptyList<GNCSNotificationAction>()
        // Any Throwable while reading wearable extender actions is logged and replaced by an empty
        // list, so parsing continues.
        val wearableActions = try {
            Notification.WearableExtender(androidLibNotification)
                .actions.let { android ->
                    if (android.isNullOrEmpty())
                        emptyList<GNCSNotificationAction>()
                    else
                        toNotificationActions(android)
                }
        } catch (_: Throwable) {
            GNCSCoreUtil.logDebug("exception handling wearable actions")
            emptyList<GNCSNotificationAction>()
        }
        val parsedNotification = GNCSParsedNotification(
            notificationInfo = notificationInfo, cachedInfo = cachedInfo,
            extras = androidLibNotification.extras, actions = actions,
            wearableActions = wearableActions
        )

        // version code of the posting app, -1 if unknown
        var packageVersion = -1
        val packageName = parsedNotification.notificationInfo.packageName
        // The version stays -1 when the package name is empty, the package manager is null or the
        // package is not found. NameNotFoundException is logged, not rethrown.
        if (!TextUtils.isEmpty(packageName)) {
            val packageManager = context.packageManager
            var packageInfo: PackageInfo? = null
            if (packageManager != null) {
                try {
                    packageInfo = packageManager.getPackageInfo(packageName, 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    GNCSCoreUtil.logError("GNCSCoreUtil.getPackageInfo", e)
                }
            }
            if (packageInfo != null) {
                @Suppress("DEPRECATION")
                packageVersion = packageInfo.versionCode
            }
        }

        // The mapper chosen from the context, the parsed notification and the version code runs
        // mapData on this same parsed notification before it is returned.
        AbstractDataMapper.getDataMapper(context, parsedNotification, packageVersion)
            .mapData(context, parsedNotification)

        return parsedNotification
    }
}
