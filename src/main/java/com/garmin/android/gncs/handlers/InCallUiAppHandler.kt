/*
 * Sends only missed-call notifications and tags them as such. Group summaries and everything else
 * are dropped, whatever shouldSend says.
 */
package com.garmin.android.gncs.handlers

import com.garmin.android.gncs.GNCSNotificationInfo

class InCallUiAppHandler: AbstractAppHandler() {
    override fun shouldSendToDevice(ni: GNCSNotificationInfo, shouldSend: Boolean)
        = if (ni.isGroupSummary()) {
            false
        }
        else if (ni.notifierClass == "MissedCallNotifier") {
            // Side effect: the notification's type is rewritten here, so later readers of ni see
            // MISSED_CALL.
            ni.type = GNCSNotificationInfo.NotificationType.MISSED_CALL
            true
        } else {
            false
        }
}
