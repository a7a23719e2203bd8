/*
 * Blocks every notification outright, ignoring the incoming decision, and logs the package it
 * dropped.
 */
package com.garmin.android.gncs.handlers

import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.util.GNCSCoreUtil

class DoNotSendAppHandler: AbstractAppHandler() {

    override fun shouldSendToDevice(
        ni: GNCSNotificationInfo,
        shouldSend: Boolean
    ): Boolean {
        GNCSCoreUtil.logDebug("DoNotSendAppHandler: " +
                "not sending notification for package [${ni.packageName}]")
        // Returns false even when shouldSend is true.
        return false
    }
}
