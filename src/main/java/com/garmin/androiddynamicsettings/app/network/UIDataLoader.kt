/*
 * Requests one section's data values through the shared network tunnel and parses the returned
 * JSON text into a map. The map is recorded in the original data store under the section name and
 * then handed to the caller. A parse error, a tunnel failure or a missing section is reported
 * through completion.onFailure instead.
 */
package com.garmin.androiddynamicsettings.app.network

import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.util.JSONUtil
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import java.io.FileNotFoundException

internal class UIDataLoader {
    private val logger: LogUtil = LogUtil("UIDataLoader", "")
    fun loadDataValues(completion: OperationResult<HashMap<String, Any?>>, section: String) {
        logger.debug("getDataValues: Requesting Data Values for -> $section")
        try {
            DynamicSettingsInitializer.networkTunnel
                .getDataValues(section, object :OperationResult<String>{
                    override fun onSuccess(data: String) {
                        val rawResult: HashMap<String, Any?>
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val retMap = JSONUtil.parseJsonMap(data) as HashMap<String, Any?>
                            @Suppress("UNCHECKED_CAST")
                            rawResult = JSONUtil.parseJsonMap(data) as HashMap<String, Any?>
                            logger.debug("getDataValues: Received data values for $section")
                            DynamicSettingsInitializer.originalDataStore.sectionValues[section] = retMap
                        } catch (e: Exception) {
                            logger.logError("Failed to parse JSON into dictionaries: $e")
                            completion.onFailure(null, e)
                            // Returning here keeps a failed parse from also reaching onSuccess
                            // below.
                            return
                        }
                        completion.onSuccess(rawResult)
                    }

                    override fun onFailure(error: String?, throwable: Throwable) {
                        logger.logError("Consuming app exception: $error")
                        completion.onFailure(error, throwable)
                    }

                })
        } catch (e: FileNotFoundException) {
            logger.logError("section not found: $e")
            completion.onFailure(null, e)
        }
    }
}
