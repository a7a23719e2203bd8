/*
 * Maps a section name to the loader that serves it and to the parent type that groups sections
 * sharing a loader. getDataLoader builds a new loader on every call: ControlsResetDataLoader,
 * CustomStrideLoader, DeviceSettingsDataLoader or UserSettingsLoader, depending on which fixed set
 * of names the section belongs to. getParentDataLoaderType uses the same name sets and returns
 * "controlsMenuReset", "customStride", "device" or "user". An unknown name gets null from both
 * methods, and an error is logged.
 */
package com.garmin.androiddynamicsettings.networklayer.dataloader

import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.networklayer.initialization.DeviceSettingsConfiguration
import com.garmin.androiddynamicsettings.networklayer.initialization.NetworkConfiguration
import com.garmin.androiddynamicsettings.networklayer.networking.GCRetrofitHelper

/**
 * Factory class for getting the [DataLoader] for the appropriate section
 * that is selected.
 */
class DataLoaderFactory private constructor() {

    companion object {
        private val LOG = LogUtil("DSL-DataLoaderFactory", "")

        /**
         * Factory method for creating data loaders depending on the type of section
         *
         * @param networkConfiguration The [NetworkConfiguration] to configure network layer with.
         * @param deviceSettingsConfiguration The [DeviceSettingsConfiguration] to configure for devices.
         * @param sectionType The type of the section that was selected.
         * @return A [DataLoader] for a selected feature, or null if none matches.
         */
        fun getDataLoader(
            networkConfiguration: NetworkConfiguration,
            deviceSettingsConfiguration: DeviceSettingsConfiguration,
            sectionType: String
        ): DataLoader? {
            // Stays null when no branch matches; that null is what the caller receives for an
            // unknown section.
            var returnDataLoader: DataLoader? = null
            LOG.checkMessage("getDataLoader: for $sectionType.")

            if (sectionType == "controlsMenuReset") {
                returnDataLoader = ControlsResetDataLoader(
                    networkConfiguration,
                    deviceSettingsConfiguration
                )
            } else if (sectionType == "rts_walk_stride_length") {
                // CustomStrideLoader takes no constructor arguments, so its lateinit device
                // settings and Retrofit helper are assigned here; using it without them would
                // throw on first access.
                returnDataLoader = CustomStrideLoader()
                (returnDataLoader as CustomStrideLoader).mDeviceSettings = deviceSettingsConfiguration
                (returnDataLoader as CustomStrideLoader).retrofitHelper =
                        GCRetrofitHelper.getInstance(networkConfiguration)
            } else if (sectionType == "customStride") {
                // customStride and rts_walk_stride_length get identically configured loaders, and
                // both map to the customStride parent type below.
                returnDataLoader =  CustomStrideLoader()
                (returnDataLoader as CustomStrideLoader).mDeviceSettings = deviceSettingsConfiguration
                (returnDataLoader as CustomStrideLoader).retrofitHelper =
                        GCRetrofitHelper.getInstance(networkConfiguration)

            } else if (sectionType == "activities" || sectionType == "activityOptions" ||
                sectionType == "activityTracking" || sectionType == "appearance" ||
                sectionType == "general" || sectionType == "rts_goals_daily_steps" ||
                sectionType == "rts_goals_floors" ||
                sectionType == "rts_goals_weekly_intensity" || sectionType == "soundsAndAlerts" ||
                sectionType == "device"
            ) {
                // One loader class covers all of these device sections and receives both
                // configurations.
                returnDataLoader =
                    DeviceSettingsDataLoader(networkConfiguration, deviceSettingsConfiguration)
            } else if (sectionType == "user" || sectionType == "deviceUser") {
                // Only the network configuration is passed, so the user loader gets no device
                // settings.
                returnDataLoader = UserSettingsLoader(
                    networkConfiguration
                )
            } else {
                LOG.logError("getDataLoader: Could not find data loader $sectionType.")
            }

            return returnDataLoader
        }

        /**
         * Gets the parent type for the section name.
         *
         * @param section The name of the section that was selected.
         * @return The type for parent.
         */
        fun getParentDataLoaderType(section: String): String? {
            LOG.checkMessage("getParentDataLoaderType: for $section.")

            // The tests run in order; for example, "soundsAndAlerts" misses the first four tests
            // and matches the fifth, ending as "device".
            var returnValue: String? = null
            if (section == "controlsMenuReset") {
                returnValue = "controlsMenuReset"
            } else if (section == "customStride") {
                returnValue = "customStride"
            } else if (section == "activities" || section == "activityOptions" ||
                section == "activityTracking" || section == "appearance" ||
                section == "device" || section == "general"
            ) {
                returnValue = "device"
            } else if (section == "rts_walk_stride_length") {
                // A stride section resolves to customStride, matching the loader that
                // getDataLoader builds for it.
                returnValue = "customStride"
            } else if (section == "rts_goals_daily_steps" || section == "rts_goals_floors" ||
                section == "rts_goals_weekly_intensity" || section == "soundsAndAlerts"
            ) {
                returnValue = "device"
            } else if (section == "deviceUser" || section == "user") {
                returnValue = "user"
            } else {
                LOG.logError("getParentDataLoaderType: Could not find parent loader type $section.")
            }

            return returnValue
        }
    }
}
