/*
 * Handles clicks on the intro screen's buttons, with the behaviour chosen by the actionId fixed at
 * construction.
 */
package com.garmin.realtimesettings.app.deeplinking

import android.view.View
import com.garmin.realtimesettings.app.initialization.appinitialization.AppInstallation

internal class IntroButtonListener(
    private val activity: ConnectIQAppIntroActivity,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only 0 takes the app store path, and every other id, including negative ones, closes the
        // activity.
        when (actionId) {
            0 -> {
                val log = ConnectIQAppIntroActivity.log
                log.logDebug("initViews: App Store icon clicked")
                log.logDebug("openAppstore")
                // A failed install launch is logged and not rethrown, so the click leaves the
                // activity open.
                try {
                    AppInstallation.installApp(activity)
                } catch (e: Exception) {
                    log.logError("openAppstore: Cannot open app Store", e)
                }
            }

            else -> {
                ConnectIQAppIntroActivity.log.logDebug("initViews: Close icon clicked")
                activity.finish()
            }
        }
    }
}
