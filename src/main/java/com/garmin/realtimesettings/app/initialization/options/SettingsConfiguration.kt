package com.garmin.realtimesettings.app.initialization.options

import com.garmin.realtimesettings.networkwrapper.options.NetworkConfiguration

/**
 * Contains data for the device configuration of the settings view.
 *
 * @property rtsDeviceRecord Contains information to register device as the connection is initiated from Real Time Settings.
 * @property settingsUIConfiguration Configurable fields for the UI part of the application.
 * @property isWorldWideConfiguration Allows application to operate in World Wide or Chinese mode.
 */
data class SettingsConfiguration (
    val rtsDeviceRecord: RTSDeviceRecord,
    val settingsUIConfiguration: SettingsUIConfiguration,
    val networkConfiguration: NetworkConfiguration,
    val appConsentCountry: String,
    val isWorldWideConfiguration: Boolean,
)
