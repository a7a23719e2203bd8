package com.garmin.realtimesettings.app.baseviews.switch_

import android.content.Context
import com.garmin.realtimesettings.app.datahandler.decipher.DeviceSettingsResponse
import com.garmin.realtimesettings.app.datahandler.decipher.SettingsChangeResponse
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer

/**
 * Holds only companion functions and is visible only inside the module.
 */
internal class SwitchDataHandler {

    companion object {
        /**
          * Sends the switch value for a given setting ID through the GFDI data handler and parses the response.
          * Without a data handler, a null response is parsed.
          *
          * @param settingId The ID of the setting to update
          * @param value The new value to set for the switch
          * @param checked Whether the switch is checked
         */
        suspend fun update(context: Context, settingId: Int, value: Int, checked: Boolean): DeviceSettingsResponse {
            // The handler is looked up on every call rather than cached.
            val realTimeSettingsGfdiDataHandler = RealTimeSettingsInitializer.getDataHandler()
            // Both value and checked are forwarded unchanged, and neither is derived from the
            // other.
            val settingsDataValue  = realTimeSettingsGfdiDataHandler?.setSwitchSettingsDataValue(settingId, value, checked)
            return SettingsChangeResponse.parseSettingsResponse(context, settingsDataValue)
        }
    }


}
