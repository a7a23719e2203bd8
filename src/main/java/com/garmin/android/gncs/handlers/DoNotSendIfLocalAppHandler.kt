/*
 * Vetoes notifications that carry the local-only flag and passes every other notification on
 * unchanged. It never turns an incoming refusal into a send.
 */
package com.garmin.android.gncs.handlers

import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.util.GNCSCoreUtil

class DoNotSendIfLocalAppHandler: AbstractAppHandler() {
    override fun shouldSendToDevice(
        ni: GNCSNotificationInfo,
        shouldSend: Boolean
    ) = if (!shouldSend) {
        false
    } else if ((ni.notificationFlags and 0x100) == 0) { // 0x100: local only flag
        true
    } else {
        // Reached only when shouldSend was true and bit 0x100 is set, for example with flags
        // 0x102.
        GNCSCoreUtil.logDebug(
            "DoNotSendIfLocalAppHandler: not sending notification for package " +
                    "[${ni.packageName}] -> local only flag set"
        )
        false
    }

}
