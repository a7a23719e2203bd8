/*
 * Carries out an action chosen for a phone notification: dispatchAndroidAction maps the reserved
 * ids 94 to 99 to blocking the app, dismissing, rejecting, accepting or replying to a call, or
 * texting the sender. Every other id goes to sendNotificationAction as an index into the
 * notification's own action list. sendNotificationAction finds the live notification by key, picks
 * wearable or regular actions according to ActionSettings for the package, and fires the chosen
 * PendingIntent, with the message as free-form remote input when one is accepted. The reply paths
 * send the text over SMS, then reject the call or dismiss the notification.
 */
package com.garmin.android.gncs.actionhandler

import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import com.garmin.android.gncs.GNCSApplicationInfo
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.gncs.SmartNotificationsUtil
import com.garmin.android.gncs.persistence.GNCSNotificationDatabase
import com.garmin.android.gncs.settings.GNCSSettings
import com.garmin.android.gncs.settings.SmartNotificationsConfig
import com.garmin.android.gncs.sms.sendSms
import com.garmin.android.util.GNCSCoreUtil

/**
 * PendingIntent.send can throw CanceledException; when called through dispatchAndroidAction it is
 * caught there as an Exception and logged.
 */
@Throws(PendingIntent.CanceledException::class)
fun sendNotificationAction(service: GNCSListenerService, notification: GNCSNotificationInfo, actionId: Int, message: String?) {
    GNCSCoreUtil.logDebug("performAndroidAction -> handle action [${notification.packageName}]")
    // Only a notification still active in the status bar can be acted on; if the key matches none,
    // firstOrNull yields null, the apply block is skipped and nothing is sent.
    val statusBarNotification =
        service.getActiveNotifications(arrayOf(notification.notificationKey)).firstOrNull()
    // Inside apply, this is the Notification, so actions and WearableExtender(this) both read from
    // it, and return leaves sendNotificationAction itself because apply is inline.
    statusBarNotification?.notification?.apply {
        SmartNotificationsConfig.getInstance()
        // Pick wearable or regular actions depending on the app's settings, falling back to the other kind
        val allActions: List<Notification.Action>? =
            if (ActionSettings.settingsFor(notification.packageName).onlyUseWearableActions) {
                // Any failure while reading wearable actions is treated as having no actions.
                try {
                    Notification.WearableExtender(this).actions
                } catch (t: Throwable) {
                    null
                }
            } else {
                SmartNotificationsConfig.getInstance()
                if (ActionSettings.settingsFor(notification.packageName).preferWearableActions) {
                    val wearableActions: List<Notification.Action>? = try {
                        Notification.WearableExtender(this).actions
                    } catch (t: Throwable) {
                        null
                    }
                    // Example: with preferWearableActions true and no wearable actions, the
                    // notification's plain actions array is used instead.
                    if (wearableActions.isNullOrEmpty()) actions?.toList() else wearableActions
                } else {
                    val notificationActions: List<Notification.Action>? = actions?.toList()
                    if (notificationActions.isNullOrEmpty()) {
                        try {
                            Notification.WearableExtender(this).actions
                        } catch (t: Throwable) {
                            null
                        }
                    } else {
                        notificationActions
                    }
                }
            }

        // actionId is a zero-based index into the chosen list, so an id of 3 on a two-action list
        // yields null.
        val action = allActions?.getOrNull(actionId)
        if (action == null) {
            GNCSCoreUtil.logWarning("No action found to handle id [$actionId]")
            return
        }

        // A message is attached only when it is non-empty and the action has a remote input that
        // accepts free-form text; otherwise the fill-in intent stays null.
        val okRemoteInput =
            if (!message.isNullOrEmpty()) action.remoteInputs?.find { it.allowFreeFormInput } else null
        val intent: Intent? = if (okRemoteInput != null) {
            Intent().let {
                val data = Bundle().apply {
                    putString(okRemoteInput.resultKey, message)
                }
                // Results are added for all of the action's remote inputs, but the bundle holds a
                // value only under the free-form input's result key.
                RemoteInput.addResultsToIntent(action.remoteInputs, it, data)
                it
            }
        } else null

        // With a null fill-in intent the PendingIntent is sent as it was created.
        GNCSCoreUtil.logDebug("Sending intent to action .")
        // Fill in the remote intent and send it with the intended action
        action.actionIntent?.send(service.applicationContext, 0, intent)
    }
}

/**
 * Performs the given action for the native notification
 */
fun dispatchAndroidAction(service: GNCSListenerService, notification: GNCSNotificationInfo, actionId: Int, message: String?) {
    try {
        // These ids are matched first, so they take precedence over any notification action at the
        // same index.
        when (actionId) {
            99 -> {
                GNCSCoreUtil.logDebug("performAndroidAction -> block app [${notification.packageName}]")
                // Blocking only stores the package as disabled in GNCSSettings; the notification
                // itself is not dismissed here.
                GNCSSettings.getInstance().updateApplicationState(
                    GNCSApplicationInfo(
                        notification.packageName, false
                    )
                )
            }
            98 -> dismissNotification(service, notification)
            97 -> rejectIncomingCall(service, notification)
            96 -> acceptIncomingCall(service)
            95 -> replyToIncomingCall(service, notification, message)
            94 -> replyWithTextMessage(
                service,
                notification,
                message
            )
            else -> sendNotificationAction(service, notification, actionId, message)
        }
    } catch (e: Exception) {
        // Any exception from an action, including a cancelled PendingIntent, is logged here and
        // not rethrown.
        GNCSCoreUtil.logException("performAndroidAction -> ${e.message}", e)
    }
}

/**
 * Sends the message to the incoming caller and rejects the call
 */
fun replyToIncomingCall(service: GNCSListenerService, notificationInfo: GNCSNotificationInfo, message: String?) {
    // The number comes from the first active record from getByType with a non-empty phone number,
    // not from notificationInfo, although the log below hashes notificationInfo's number.
    val incomingCallSenderPhoneNumber = GNCSNotificationDatabase.getInstance().getNotificationDAO()
        .getByType().firstOrNull {
            it.isActive() && !it.phoneNumber.isNullOrEmpty()
        }?.phoneNumber

    // logDebug returns Unit, so the elvis branch runs only when no such number was found, and then
    // no SMS is sent.
    incomingCallSenderPhoneNumber?.let {
        if (message.isNullOrEmpty()) {
            GNCSCoreUtil.logDebug("performAndroidAction -> cannot reply incoming call, message is empty")
        } else {
            GNCSCoreUtil.logDebug(
                "performAndroidAction -> reply incoming call performed, sending message [${
                    SmartNotificationsUtil.hashValue(message)
                }] to phone number [${SmartNotificationsUtil.hashValue(notificationInfo.phoneNumber)}]")
            val context = service.applicationContext
            sendSms(context, incomingCallSenderPhoneNumber, message)
        }
    } ?: GNCSCoreUtil.logDebug("performAndroidAction -> cannot reply incoming call, phone number is empty")

    // The call is rejected whether or not an SMS was sent.
    rejectIncomingCall(service, notificationInfo)
}

/**
 * Sends a message to the caller of the [notificationInfo] and dismisses the notification
 */
fun replyWithTextMessage(
    service: GNCSListenerService,
    notificationInfo: GNCSNotificationInfo,
    message: String?
) {
    val phoneNumber: String = notificationInfo.phoneNumber

    // Checks run in order: empty number, a number failing isGlobalPhoneNumber, then empty message;
    // the first one that fails is logged, and the message is neither sent nor the notification
    // dismissed.
    if (phoneNumber.isEmpty()) {
        GNCSCoreUtil.logDebug("performAndroidAction -> reply text message not performed, phone number is empty")
    } else if (!PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
        GNCSCoreUtil.logDebug("performAndroidAction -> reply text message not performed, phone number is illegal")
    } else if (message.isNullOrEmpty()) {
        GNCSCoreUtil.logDebug("performAndroidAction -> reply text message not performed, message is empty")
    } else {
        GNCSCoreUtil.logDebug(
            "performAndroidAction -> reply text message performed, sending message [${
                SmartNotificationsUtil.hashValue(message)
            }] to phone number [${SmartNotificationsUtil.hashValue(notificationInfo.phoneNumber)}]")
        val context = service.applicationContext
        sendSms(context, phoneNumber, message)
        // Dismissal follows the send attempt, so the notification is cleared only on the path that
        // passed every check.
        dismissNotification(service, notificationInfo)
    }
}
