package com.garmin.realtimesettings.app.baseviews.multiselectionitem

import android.content.Context
import com.garmin.realtimesettings.app.datahandler.decipher.SettingsChangeResponse
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer

class MultiSelectionItemDataHandler {

    companion object {

        suspend fun updateSelectionItem(
            context: Context,
            productId: Int,
            rowId: Int,
            selectedValue: Int
        ): SettingsChangeResponse.SettingChangeUIData? {
            // If no settings interface is registered, the safe call sends nothing and null is
            // handed to parseSettingsResponse.
            return SettingsChangeResponse.parseSettingsResponse(
                context,
                RealTimeSettingsInitializer.getSettingsInterface()?.setMultiSelectionSettingsDataValue(
                    productId,
                    rowId, selectedValue
                )
            )
        }
    }
}
