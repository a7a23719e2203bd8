package com.garmin.androiddynamicsettings.networklayer.datatransforms

import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.networklayer.initialization.DeviceSettingsConfiguration

/**
 * Factory responsible to get any transform on data configured by sdk
 * current supported data types: device, goals, steps, walkOptions, runOptions,
 * walking, running, critical swim speed, controls menu reset
 */
class DataTransformFactory {
    companion object {
        private val log = LogUtil("DSL-DataTransformFactory", "")

        /**
         * Returns the data transform for the given data type
         * @param deviceSettingsConfiguration configuration holding the device capability flags, may be null
         * @param dataType type of data for transform
         * @return DataTransform with apt type
         */
        fun getDataTransform(
            deviceSettingsConfiguration: DeviceSettingsConfiguration?,
            dataType: String
        ): DataTransform {

            log.logMessage("getDataTransform: for $dataType.")

            // A null configuration makes both device capability flags false. Every call builds a
            // new transform instance.
            return when (dataType) {
                "device" -> DeviceSettingsDataTransform(
                    deviceSettingsConfiguration?.isCIQMusicCapable ?: false,
                    deviceSettingsConfiguration?.isSolarPanelUtilizationCapable ?: false
                )
                "goals" -> GoalsDataTransform()
                "walkOptions", "runOptions" -> ActivityOptionsDataTransform()
                "walking", "running" -> CustomStrideLengthDataTransform()
                "steps" -> StepsDataTransform()
                "criticalSwimSpeed" -> CriticalSwimSpeedDataTransform()
                "controlsMenuReset" -> ControlsMenuResetDataTransform()
                else -> {
                    // Nothing is thrown here; data of an unknown type passes through unchanged.
                    log.logException("getDataTransform for $dataType falls to default.")
                    DefaultDataTransform()
                }
            }
        }
    }
}
