/*
 * Requests the settings data values for one render number from the initializer's data handler,
 * parses the returned JSON into a map, logs it and returns it; a missing handler or value ends in
 * an exception.
 */
package com.garmin.realtimesettings.app.dataLoader

import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.util.JSONUtil
import com.garmin.realtimesettings.app.util.LogUtil
import org.json.JSONObject

class UIDeviceDataLoader {

    val logger = LogUtil("UIDeviceDataLoader:")
    suspend fun getDataValues(render: Int): HashMap<*,*> { // this method implements to fetch data values from device via GFDI wrapper
        logger.logDebug("getDataValues: Requesting Data Values for -> $render")

        val dataHandler = RealTimeSettingsInitializer.getDataHandler()
        // A null handler and a null result both throw here, so callers never receive an empty map
        // in their place.
        val dataValueJSON = dataHandler?.getSettingsDataValue(render) ?: throw NullPointerException("data values must not be null for composition $render")

        val dataValues = JSONUtil.parseJsonObject(dataValueJSON)
        // The map is wrapped back into a JSONObject only for logging, indented four spaces.
        logger.logChunked("Data Values: $render: ${JSONObject(dataValues).toString(4)}")
        return dataValues
    }

}
