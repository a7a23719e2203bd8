package com.garmin.android.gncs.actionhandler

import android.content.ComponentName
import android.content.Context
import android.media.session.MediaSessionManager
import android.os.Build
import android.service.notification.StatusBarNotification
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.view.KeyEvent
import com.android.internal.telephony.ITelephony
import com.garmin.android.framework.util.inject.Injector
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.gncs.GNCSNotificationManager
import com.garmin.android.gncs.datamappers.DialerDataMapper
import com.garmin.android.gncs.persistence.CacheManager
import com.garmin.android.gncs.telephony.listDialerPackages
import com.garmin.android.util.GNCSCoreUtil

/**
 * Answers the ringing call using the TelecomManager
 *
 * @return true if the call was accepted
 */
private fun answerCallPie(context: Context): Boolean {
    // Any failure, such as a SecurityException when the answer-calls permission is missing, is
    // logged and reported as false, so the caller moves on to the next method.
    try {
        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
        // Returns true only once acceptRingingCall returned without throwing; a missing
        // TelecomManager falls through to false.
        telecomManager?.let {
            it.acceptRingingCall()
            GNCSCoreUtil.logDebug("TelephonyUtil: answerCallOreo -> ringing call accepted")
            return true
        }
    } catch (t: Throwable) {
        GNCSCoreUtil.logError("TelephonyUtil: answerCallOreo", t)
    }
    return false
}

/**
 * Answer a call on Lollipop
 */
private fun answerCallLollipop(context: Context) {
    try {
        val mediaSessionManager =
            context.getSystemService(Context.MEDIA_SESSION_SERVICE) as? MediaSessionManager
                    ?: return
        val listenerSetting = ComponentName(context, GNCSListenerService::class.java)
        // getActiveSessions only succeeds for an enabled notification listener, so this service's
        // own component is passed to get access.
        val controllerList = mediaSessionManager.getActiveSessions(listenerSetting)
        // Only the first telecom session receives the key event; failures are just logged because
        // this is the last fallback.
        for (mediaController in controllerList) {
            // the phone call is happening
            if ("com.android.server.telecom" == mediaController.packageName) {
                // click the headset hook
                mediaController.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK))
                GNCSCoreUtil.logDebug("TelephonyUtil: answerCallLollipop -> KEYCODE_HEADSETHOOK sent")
                break
            }
        }
    } catch (t: Throwable) {
        GNCSCoreUtil.logError("TelephonyUtil: answerCallLollipop", t)
    }
}

/**
 * Methods are tried in order: TelecomManager, then the hidden ITelephony on API 28 and below, then
 * a headset-hook media key. A later method runs only if no earlier one returned.
 */
fun acceptIncomingCall(service: GNCSListenerService) {
    GNCSCoreUtil.logDebug("performAction -> accept incoming call")

    val context = service.applicationContext

    // Try to answer a phone call using the TelecomManager
    if (answerCallPie(context)) {
        return
    }

    // Try a more brutal call answering method on pre-Q devices if the above failed
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        try {
            val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            if (telephonyManager != null) {
                val clazz = Class.forName(telephonyManager.javaClass.name)
                val method = clazz.getDeclaredMethod("getITelephony")
                // getITelephony is not public, so it must be made accessible before it can be
                // invoked.
                method.isAccessible = true

                val telephonyService = method.invoke(telephonyManager) as ITelephony
                // The ringer is silenced first; if this or answering throws, the catch below falls
                // through to the media-key path.
                // These pre-Q members are no longer declared on the platform's ITelephony, so they are called by name.
                telephonyService.javaClass.getMethod("silenceRinger").invoke(telephonyService)
                telephonyService.javaClass.getMethod("answerRingingCall").invoke(telephonyService)
                GNCSCoreUtil.logDebug("TelephonyUtil: answerCallPreQ -> ringing call accepted")
                // Returning here skips the media-key fallback.
                return
            }
        } catch (t: Throwable) {
            GNCSCoreUtil.logError("TelephonyUtil: answerCallPreQ", t)
        }
    }

    // Try to answer a phone call on Lollipop+ devices if it failed on all the above
    answerCallLollipop(context)
}

/**
 * Dismiss the given notification
 */
fun dismissNotification(service: GNCSListenerService, notificationInfo: GNCSNotificationInfo) {
    val notificationManager = Injector.getInstance(GNCSNotificationManager::class.java)
    // Also cancel the group summary when no other active notification of the group is left
    val topGNCSNotification: GNCSNotificationInfo? = notificationInfo.groupKey?.let { summaryKey ->
        CacheManager.getNotificationsByGroup(summaryKey).let { notificationGroup ->
            if (notificationGroup.all {
                    // The summary is cancelled only if every other group member is the summary,
                    // the one being dismissed, or inactive. Example: summary, A active, B
                    // inactive; dismissing A also cancels the summary. A notification with a null
                    // groupKey never cancels a summary.
                    it.isGroupSummary() || it.cacheId.equals(notificationInfo.cacheId) || !it.isActive()
                }) {
                CacheManager.findFirstNotificationInGroup(notificationInfo.groupKey)
            } else {
                null
            }
        }
    }

    GNCSCoreUtil.logDebug("performAndroidAction -> notification dismissed" +
            (if (topGNCSNotification != null) ", including group summary" else ""))

    service.cancelNotification(notificationInfo.notificationKey)
    if (topGNCSNotification != null) {
        service.cancelNotification(topGNCSNotification.notificationKey)
    }
}

/**
 * Rejects the incoming call on Pie
 *
 * @return true if the call was rejected successfully
 */
private fun rejectCallPie(context: Context): Boolean {
    // Any thrown failure is logged and reported as false so the next reject method is tried.
    try {
        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
        telecomManager?.let {
            if (it.endCall()) {
                GNCSCoreUtil.logDebug("TelephonyUtil: rejectCallPie -> ringing call rejected")
                return true
            }
        }
    } catch (t: Throwable) {
        GNCSCoreUtil.logError("TelephonyUtil: rejectCallPie", t)
    }
    return false
}

/**
 * Rejects the incoming call on Lollipop
 */
private fun rejectCallLollipop(context: Context) {
    try {
        val mediaSessionManager =
            context.getSystemService(Context.MEDIA_SESSION_SERVICE) as? MediaSessionManager
                    ?: return
        val listenerSetting = ComponentName(context, GNCSListenerService::class.java)
        // A missing service, session list or telecom session silently ends this attempt.
        val controllerList = mediaSessionManager.getActiveSessions(listenerSetting) ?: return

        val telecomController =
            controllerList.firstOrNull { "com.android.server.telecom" == it.packageName } ?: return

        // press the end call key
        telecomController.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENDCALL))
        // Both down and up are sent so the end-call key forms a full press.
        telecomController.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENDCALL))
        GNCSCoreUtil.logDebug("TelephonyUtil: rejectCallLollipop -> KEYCODE_HEADSETHOOK sent")
    } catch (t: Throwable) {
        GNCSCoreUtil.logError("TelephonyUtil: rejectCallLollipop", t)
    }
}

/**
 * Rejects the incoming call using the notification's reject action
 */
private fun rejectCallByNotification(notification: StatusBarNotification?, context: Context) {
    notification?.let {
        val packageName = notification.packageName
        if (packageName.isNullOrEmpty()) {
            GNCSCoreUtil.logDebug("TelephonyUtil: rejectCallByNotification -> failed to get package name from the notification")
            return
        }
        val dialerPackages = listDialerPackages(context)
        // The reject action is only fired on notifications from a dialer package, never on another
        // app's notification.
        if (!dialerPackages.contains(packageName)) {
            GNCSCoreUtil.logDebug(
                    "TelephonyUtil: rejectCallByNotification -> notification '$packageName' does not belong to dialer package")
            return
        }

        val actions = notification.notification?.actions
        if (actions.isNullOrEmpty()) {
            GNCSCoreUtil.logDebug("TelephonyUtil: rejectCallByNotification -> failed to get actions from the notification")
            return
        }

        // The index comes from the mapper based on the action count and is bounds-checked here,
        // because an out-of-range value would throw.
        val index = DialerDataMapper.getIncomingCallNotificationActionIndex(false, actions.size)
        if (index < 0 || index >= actions.size) {
            GNCSCoreUtil.logDebug("TelephonyUtil: rejectCallByNotification -> failed to get reject action index from the notification")
            return
        }

        try {
            // A null action or intent is skipped silently; passing no fill-in intent fires the
            // action as posted.
            actions[index]?.actionIntent?.send(context, 0, null)
        } catch (t: Throwable) {
            GNCSCoreUtil.logError(
                    "TelephonyUtil: rejectCallByNotification -> failed to send reject action",
                    t)
        }
    }
}

/**
 * Rejects the incoming call by the current notification data, trying each available means in turn
 */
fun rejectIncomingCall(service: GNCSListenerService, notificationInfo: GNCSNotificationInfo) {
    GNCSCoreUtil.logDebug("performAction -> reject incoming call")
    // Looked up before any reject attempt, while the call notification is still active; it is null
    // if the notification is already gone.
    val notification =
        service.getActiveNotifications(arrayOf(notificationInfo.notificationKey)).firstOrNull()
    val context = service.applicationContext

    // Try to decline a phone call using the TelecomManager
    if (rejectCallPie(context)) {
        return
    }

    // Unlike accepting, pre-Q success is judged by endCall's return value, so a false result still
    // runs the remaining fallbacks.
    var callRejected = false
    // Try to decline a phone call on pre-Q devices if the above failed
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

            telephonyManager?.let {
                val clazz = Class.forName(telephonyManager.javaClass.name)
                val method = clazz.getDeclaredMethod("getITelephony")
                method.isAccessible = true
                val telephonyService = method.invoke(telephonyManager) as ITelephony
                // A silenceRinger failure is caught separately so that endCall is still attempted.
                try {
                    telephonyService.javaClass.getMethod("silenceRinger").invoke(telephonyService)
                } catch (t: Throwable) {
                    GNCSCoreUtil.logError("TelephonyUtil.rejectCallPreQ -> silence ringer failed", t)
                }

                callRejected = telephonyService.javaClass.getMethod("endCall").invoke(telephonyService) as Boolean
                val message =
                        if (callRejected) {
                            "ringing call rejected"
                        } else {
                            "failed to reject ringing call"
                        }
                GNCSCoreUtil.logDebug("TelephonyUtil: rejectCallPreQ -> $message")
            }
        } catch (t: Throwable) {
            GNCSCoreUtil.logError("TelephonyUtil.rejectCallPreQ", t)
        }

    }

    // Both fallbacks run one after the other, since neither reports success.
    if (!callRejected) {
        // Try to decline a phone call on Lollipop+ devices if it failed on all the above
        rejectCallLollipop(context)

        // Try to decline a phone call using the notification's reject action if it failed on all the above
        rejectCallByNotification(notification, context)
    }
}
