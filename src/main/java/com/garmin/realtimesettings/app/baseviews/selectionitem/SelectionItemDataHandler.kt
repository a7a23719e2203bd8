/*
 * Sends a new selection index for a setting on a page to the data handler and turns the reply into
 * a DeviceSettingsResponse, or null.
 */
package com.garmin.realtimesettings.app.baseviews.selectionitem

import android.content.Context
import com.garmin.realtimesettings.app.datahandler.decipher.DeviceSettingsResponse
import com.garmin.realtimesettings.app.datahandler.decipher.SettingsChangeResponse
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer

class SelectionItemDataHandler {
    companion object {
        suspend fun update(
                context: Context,
                pageId: Int,
                settingId: Int,
                selectionIndex: Int): DeviceSettingsResponse? {
            // Because let is applied without a safe call, a missing data handler still passes null
            // on to parseSettingsResponse, and a non-String reply fails the cast.
            return (RealTimeSettingsInitializer.getDataHandler()?.setSelectionSettingsDataValue(
                    pageId, settingId, selectionIndex) as String?).let { response -> SettingsChangeResponse.parseSettingsResponse(context, response) }
        }
    }
}
