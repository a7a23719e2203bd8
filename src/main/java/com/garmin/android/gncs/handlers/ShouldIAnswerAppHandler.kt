/*
 * Sends only incoming-call and missed-call notifications. The result depends on ni.type alone, and
 * the incoming shouldSend value is not consulted.
 */
package com.garmin.android.gncs.handlers

import com.garmin.android.gncs.GNCSNotificationInfo

class ShouldIAnswerAppHandler: AbstractAppHandler() {
    override fun shouldSendToDevice(
        ni: GNCSNotificationInfo,
        shouldSend: Boolean
    ) = when(ni.type) {
        GNCSNotificationInfo.NotificationType.MISSED_CALL,
        GNCSNotificationInfo.NotificationType.INCOMING_CALL -> true
        else -> false
    }

}
