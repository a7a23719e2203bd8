/*
 * Lets a notification through only when the incoming decision already allows it and the
 * notification is not both a foreground-service one and an ongoing one.
 */
package com.garmin.android.gncs.handlers

import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.util.GNCSCoreUtil

class DoNotSendIfForegroundAndOngoingAppHandler: AbstractAppHandler() {

    override fun shouldSendToDevice(
        ni: GNCSNotificationInfo,
        shouldSend: Boolean
    ): Boolean
    {
        // A prior refusal is kept, so this handler can only veto a send and never turn a refusal
        // into one.
        if (!shouldSend) {
            return false
        }

        // 0x40: foreground service flag, 0x2: ongoing flag
        if ((ni.notificationFlags and 0x40) != 0
            && (ni.notificationFlags and 2) != 0) {
            // Both bits must be set. Flags 0x42 are dropped here, while 0x40 alone or 0x2 alone
            // still pass.
            GNCSCoreUtil.logDebug(
                "DoNotSendIfForegroundAndOngoingAppHandler: " +
                        "not sending notification for package [${ni.packageName}]"
            )

            return false
        }

        return true
    }
}
