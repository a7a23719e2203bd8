/*
 * Mutable data class bundling one device's ID, settings file name, optional software version,
 * display name, sport strings and two capability flags.
 */
package com.garmin.androiddynamicsettings.networklayer.initialization

data class DeviceSettingsConfiguration(
    var deviceID: Long,
    var deviceSettingsFileName: String,
    var deviceSoftwareVersion: String?,
    var userDisplayName: String,
    var sportRun: String,
    var sportWalk: String,
    var subSportAll: String,
    var isCIQMusicCapable: Boolean,
    var isSolarPanelUtilizationCapable: Boolean,
)
