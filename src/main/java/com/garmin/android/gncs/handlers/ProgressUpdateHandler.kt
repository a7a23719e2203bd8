/*
 * Filters out progress-update notifications while keeping any earlier refusal, and logs each
 * decision.
 */
package com.garmin.android.gncs.handlers

import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.util.GNCSCoreUtil

class ProgressUpdateHandler: AbstractAppHandler() {
    override fun shouldSendToDevice( ni: GNCSNotificationInfo, shouldSend: Boolean ): Boolean
    {
        GNCSCoreUtil.logDebug(
            "ProgressUpdateHandler.shouldSendToDevice ->  package[" + ni.packageName +
                    "] . Notification is a progressUpdate [" + (ni.isProgressUpdate == 1) + "]." )
        // Only the value 1 counts as a progress update. A value of 0, or any other number, lets
        // the notification through when shouldSend is true.
        return shouldSend && ni.isProgressUpdate != 1
    }
}
