/*
 * Holds the LogUtil that the request runners in this package write to through their owner or
 * builder field.
 */
package com.garmin.realtimesettings.app.datahandler

import com.garmin.realtimesettings.app.util.LogUtil

class RealTimeSettingsDeviceCommunicationBuilder {

    val log = LogUtil("RealTimeSettingsDeviceCompositionManager")

}
