/*
 * Acts as the app-side tunnel for the dynamic settings library without supplying any data. Each
 * composition, search index, data value and save request fails its callback at once with a message
 * and a DynamicSettingsException of the same text, and clearing a cache does nothing. The settings
 * launcher installs it as the app tunnel and as the starting network tunnel.
 */
package com.garmin.android.apps.golf.ui.activities.settings.rts

import android.content.Context
import android.widget.Toast
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.androiddynamicsettings.app.initialization.AppCoordinator
import com.garmin.androiddynamicsettings.networklayer.util.DynamicSettingsException
import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import com.garmin.androiddynamicsettings.networklayer.util.SettingsChange

class DynamicSettingsTunnel : AppCoordinator.ConsumerAppTunnel {

    /**
     * Uses the application context, so it works without an activity.
     */
    fun showErrorToast(errorMessage: String) {
        Toast.makeText(
            GarminGolfApplication.getAppContext(),
            errorMessage,
            Toast.LENGTH_SHORT
        ).show()
    }

    fun handleTransform(context: Context, transformType: String) {
    }

    /**
     * Always throws, so a call never returns normally.
     */
    fun requireWifiDelegate() {
        throw IllegalStateException("Consumers using the library's Wifi flow must supply a delegate")
    }

    override fun clearCache(section: String) {
        // No-op
    }

    override fun getComposition(section: String, completion: OperationResult<String>) {
        // The failure is reported before this method returns, on the caller's thread.
        completion.onFailure("Consuming App did not handle UI Composition", DynamicSettingsException("Consuming App did not handle UI Composition"))
    }

    override fun getSearchIndexes(completion: OperationResult<String>) {
        completion.onFailure("Consuming App did not handle Search Index", DynamicSettingsException("Consuming App did not handle Search Index"))
    }

    override fun getDataValues(section: String, completion: OperationResult<String>) {
        completion.onFailure("Consuming App did not handle Data Values", DynamicSettingsException("Consuming App did not handle Data Values"))
    }

    override fun saveDataValues(saveCallback: OperationResult<Unit>, settingsChange: SettingsChange, section: String) {
        saveCallback.onFailure("Consuming App did not handle Save Data", DynamicSettingsException("Consuming App did not handle Save Data"))
    }
}
