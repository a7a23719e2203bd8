/*
 * Opens the system settings page for this app's details, logging rather than throwing if it cannot
 * be started.
 */
package com.garmin.android.lib.platform

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.garmin.android.lib.base.system.Logger

class AppUtilitiesProvider(private val aApplication: Application) :
    AppUtilitiesIntf() {

    override fun openAppSettings() {
        try {
            val appSettingsIntentFragment = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The apply block adds FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity
            // from an Application context.
            appSettingsIntentFragment.data = Uri.fromParts("package", aApplication.packageName, null)
                .apply { appSettingsIntentFragment.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            aApplication.startActivity(appSettingsIntentFragment)
        } catch (e: Exception) {
            Logger.logError("AppUtilitiesProvider", "Could not open app settings: ${e.message}")
        }
    }
}
