package com.garmin.androiddynamicsettings.app.initialization

import com.garmin.androiddynamicsettings.app.datalayer.OriginalDataStore
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.networklayer.initialization.NetworkTunnel

/**
 * Process-wide state; the tunnels must be set before any settings screen starts.
 */
object DynamicSettingsInitializer {

    // region private members

    internal val logger = LogUtil("DynamicSettingsInitializer", "")

    // region accessors

    /**
     * Application top-level interface.
     */
    lateinit var appTunnel: AppCoordinator.ConsumerAppTunnel

    /**
     * Must be assigned before the first read, otherwise UninitializedPropertyAccessException is
     * thrown.
     */
    lateinit var networkTunnel: NetworkTunnel

    val originalDataStore = OriginalDataStore()

    /**
     * Defines the appearance of the settings user interface.
     */
    var settingsConfiguration = SettingsConfiguration()
}
