/*
 * Overrides a refusal for ongoing notifications whose priority is below 1, and passes every
 * incoming true straight through.
 */
package com.garmin.android.gncs.handlers

import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.util.GNCSCoreUtil

class SendUnlessOngoingAndHighPriorityAppHandler: AbstractAppHandler() {

    override fun shouldSendToDevice(
        ni: GNCSNotificationInfo,
        shouldSend: Boolean
    ): Boolean {
        if (shouldSend) {
            return true
        }

        // 0x2: ongoing flag
        if (((ni.notificationFlags and 2) != 0) &&
            ni.priority < 1) {
            // For example, flags 0x2 with priority 0 or -1 are sent. Priority 1 or 2, or flags
            // without bit 0x2, keep the refusal.
            GNCSCoreUtil.logDebug(
                "SendUnlessOngoingAndHighPriorityAppHandler: " +
                        "sending notification for package [${ni.packageName}] -> ongoing flag set, "+
                        "and not high priority" )

            return true
        }

        return false
    }

}
