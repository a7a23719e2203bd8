/*
 * Keeps the incoming decision but drops incoming-call notifications and any notification whose
 * type is still null.
 */
package com.garmin.android.gncs.handlers

import com.garmin.android.gncs.GNCSNotificationInfo

class SamsungDialerAppHandler: AbstractAppHandler() {
    override fun shouldSendToDevice( ni: GNCSNotificationInfo, shouldSend: Boolean ): Boolean
        = shouldSend && ni.type != null && ni.type != GNCSNotificationInfo.NotificationType.INCOMING_CALL

}
