/*
 * Routes a positive or negative action request for a notification to Android behaviour chosen by
 * the notification's type. Incoming calls with no listed actions are accepted or rejected
 * directly. Message-like types, and missed calls that carry actions, go through
 * performIndexedAction. That function picks one entry of noReplyActions by the stored positive or
 * negative index and dispatches its id, or dismisses the notification when no usable action
 * exists. Any exception is logged and swallowed.
 */
package com.garmin.android.gncs.actionhandler

import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.util.GNCSCoreUtil

fun GNCSListenerService.performNotificationAction(notificationInfo: GNCSNotificationInfo, isPositiveAction: Boolean) {
    try {
        when (notificationInfo.type) {
            GNCSNotificationInfo.NotificationType.INCOMING_CALL -> {
                // Only a call with no listed actions is handled as a plain accept or reject;
                // otherwise its own action buttons are used.
                if (notificationInfo.noReplyActions.isEmpty()) {
                    if (!isPositiveAction) {
                        rejectIncomingCall(this, notificationInfo)
                    } else {
                        acceptIncomingCall(this)
                    }
                } else {
                    performIndexedAction(this, notificationInfo, isPositiveAction)
                }
            }

            GNCSNotificationInfo.NotificationType.SMS_GRP,
            GNCSNotificationInfo.NotificationType.MMS_GRP,
            GNCSNotificationInfo.NotificationType.EMAIL,
            GNCSNotificationInfo.NotificationType.OTHER,
            GNCSNotificationInfo.NotificationType.RCS_GRP,
            GNCSNotificationInfo.NotificationType.CAT1,
            GNCSNotificationInfo.NotificationType.SOCIAL,
            GNCSNotificationInfo.NotificationType.CAT2,
            GNCSNotificationInfo.NotificationType.MEDIA,
            GNCSNotificationInfo.NotificationType.SMS,
            GNCSNotificationInfo.NotificationType.RCS -> performIndexedAction(this, notificationInfo, isPositiveAction)

            // A missed call with no actions is left untouched rather than dismissed.
            GNCSNotificationInfo.NotificationType.MISSED_CALL -> {
                if (!notificationInfo.noReplyActions.isEmpty()) {
                    performIndexedAction(this, notificationInfo, isPositiveAction)
                }
            }
            else -> {
            }
        }
    } catch (e: Exception) {
        GNCSCoreUtil.logException("performNotificationAction -> " + e.message, e)
    }
}

fun performIndexedAction(service: GNCSListenerService, notificationInfo: GNCSNotificationInfo, isPositiveAction: Boolean) {
    val actions = notificationInfo.noReplyActions
    actions.ifEmpty { null } ?: run {
        dismissNotification(service, notificationInfo)
        return
    }

    val action = actions.getOrNull(if (isPositiveAction) notificationInfo.positiveActionIndex else notificationInfo.negativeActionIndex)
    // An index outside the list gives null, e.g. negativeActionIndex -1 on a two-entry list, and
    // that, like an action id of -1, falls back to dismissing.
    if (action == null || action.id == -1) {
        dismissNotification(service, notificationInfo)
    } else {
        GNCSCoreUtil.logDebug("performNotificationAction -> calling 'performAndroidAction' with action ID [${action.id}], is positive action [$isPositiveAction]")
        dispatchAndroidAction(service, notificationInfo, action.id, null)
    }
}
