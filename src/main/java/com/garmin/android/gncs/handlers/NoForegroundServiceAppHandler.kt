/*
 * Drops notifications posted with the foreground-service flag and otherwise keeps the incoming
 * decision, so a refusal stays a refusal.
 */
package com.garmin.android.gncs.handlers

import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.util.GNCSCoreUtil

class NoForegroundServiceAppHandler: AbstractAppHandler() {
    override fun shouldSendToDevice(ni: GNCSNotificationInfo, shouldSend: Boolean)
        = if (!shouldSend) {
             false
        } else if ((ni.notificationFlags and 0x40) == 0) { // 0x40: foreground service flag
            true
        } else {
            // Any flags value with bit 0x40 set lands here, for example 0x42 or 0x140, whatever
            // the other bits are.
            GNCSCoreUtil.logDebug(
                "DoNotSendIfForegroundServiceAppHandler: not sending notification for package " +
                        "[${ni.packageName}] -> foreground service flag set"
            )
            false
        }
}
