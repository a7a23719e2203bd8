package com.garmin.realtimesettings.app.datahandler.decipher

import com.garmin.realtimesettings.app.baseviews.information.InformationMessageOptions

/**
 * Device settings data response from device
 */
data class DeviceSettingsResponse(
    var shouldExitInstantiation: Boolean = false,
    var isInvalidate: Boolean = false,
    val updatedSettingsResponse: HashMap<String, Any>? = null,
    var informationMessage: InformationMessageOptions? = null
)
