/*
 * Turns a refusal from earlier checks back into a send when the package is enabled and the
 * notification's type is not in the configured disabled set. An incoming true is returned
 * untouched without reading any settings. So this handler can only add sends, never remove them.
 */
package com.garmin.android.gncs.handlers

import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.gncs.settings.GNCSSettings
import com.garmin.android.gncs.settings.SmartNotificationsConfig
import com.garmin.android.util.GNCSCoreUtil

class SendOverrideAppHandler: AbstractAppHandler() {
    override fun shouldSendToDevice( ni: GNCSNotificationInfo, shouldSend: Boolean ): Boolean
    {
        if (shouldSend) {
            return true
        }

        val settings = GNCSSettings.getInstance()
        val packageName = ni.packageName

        // A disabled package keeps the refusal, even though this handler otherwise overrides it.
        if (!GNCSSettings.isPackageEnabled(packageName)) {
            GNCSCoreUtil.logDebug(
                "SendOverrideAppHandler: " +
                    "not sending notification for disabled package [${ni.packageName}]"
            )
            return false
        }

        val config = SmartNotificationsConfig.getInstance()

        val type = ni.type
        // Checked only after the package test passes, so both tests must pass before the refusal
        // is overridden.
        if (config.disabledTypes.contains(type)) {
            GNCSCoreUtil.logDebug(
                "SendOverrideAppHandler: not sending notification " +
                    "for restricted type [${ni.type}]"
            )
            return false
        }

        GNCSCoreUtil.logDebug(
            "SendOverrideAppHandler: " +
                "sending notification for package [${ni.packageName}]"
        )

        return true
    }
}
