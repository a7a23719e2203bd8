package com.garmin.realtimesettings.app.baseviews.doublelabel.integerinput

import android.content.Context
import com.garmin.realtimesettings.app.datahandler.decipher.SettingsChangeResponse
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.util.LogUtil

class IntegerInputDataHandler {

	companion object {
		val logger = LogUtil("IntegerInputDataHandler")

		/**
		 * This function is used to updateIntegerInput settings by calling setIntegerInputSettingsDataValue()
		 * and parsing the output by calling parseSettingsResponse().
		 *
		 * @param context Context desired for App usage
		 * @param compositionId is value for compositionId
		 * @param settingId is value for settingId
		 * @param value is value for value received from user through this view row
		 *
		 * @return parsed response from updateIntegerInput setting.
		 */
		suspend fun updateIntegerInput(
			context: Context,
			compositionId: Int,
			settingId: Int,
			value: Int
		) = run {
			logger.logVerbose("updateIntegerInput:")
			// This may be null. The call is then skipped and result is null.
			val dataHandler = RealTimeSettingsInitializer.getDataHandler()
			val result = dataHandler?.setIntegerInputSettingsDataValue(
				compositionId,
				settingId,
				value
			)
			// A null result is still handed to the parser rather than being returned early.
			SettingsChangeResponse.parseSettingsResponse(context, result)
		}

	}

}
